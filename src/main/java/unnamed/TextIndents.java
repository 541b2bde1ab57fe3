/*
 * Static helpers that reshape multi-line text: indent prefixes lines with four spaces,
 * removeIndent strips the smallest leading whitespace shared by non-blank lines, and trimMargin
 * strips leading whitespace through a '|' margin. The last two split with StringUtils.lines, drop
 * a blank first or last line and rejoin the rest with CollectionUtils.joinTo into a builder sized
 * to the input.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TextIndents extends DatabaseExecutor {
    public static String indent(String str) {
        Iterator linesIterator = new LineIterator(str);
        StringBuilder sb = new StringBuilder();
        sb.append("");
        int count = 0;
        while (linesIterator.hasNext()) {
            Object next = linesIterator.next();
            String str2 = (String) next;
            str2.getClass();
            // Blank lines are not prefixed: those shorter than four characters become exactly four
            // spaces, and longer ones are kept as they are.
            if (StringUtils.isBlank(str2)) {
                str2 = str2.length() < 4 ? "    " : str2;
            } else {
                str2 = "    ".concat(str2);
            }
            // A newline goes before every line but the first, so no trailing newline is added.
            if (++count > 1) {
                sb.append((CharSequence) "\n");
            }
            appendLine(sb, str2, null);
        }
        sb.append("");
        return sb.toString();
    }

    public static String removeIndent(String str) {
        List<String> lines = StringUtils.lines(str);
        ArrayList arrayList = new ArrayList();
        // Blank lines are left out of the minimum so an empty line cannot force it to zero.
        for (String str2 : lines) {
            if (!StringUtils.isBlank(str2)) {
                arrayList.add(str2);
            }
        }
        // Leading whitespace width of every non-blank line
        ArrayList arrayList2 = new ArrayList(CollectionUtilsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            String str4 = (String) it.next();
            int length = str4.length();
            int i = 0;
            while (true) {
                if (i >= length) {
                    i = -1;
                    break;
                }
                if (!ErrorReporter.isWhitespace(str4.charAt(i))) {
                    break;
                }
                i++;
            }
            if (i == -1) {
                i = str4.length();
            }
            arrayList2.add(Integer.valueOf(i));
        }
        Iterator it2 = arrayList2.iterator();
        Comparable comparable4;
        // Picks the minimum width; with no non-blank lines it stays null and the shift becomes 0.
        // For "  a" and "    b" the widths are 2 and 4, giving "a" and "  b".
        if (it2.hasNext()) {
            comparable4 = (Comparable) it2.next();
            while (it2.hasNext()) {
                Comparable comparable5 = (Comparable) it2.next();
                if (comparable4.compareTo(comparable5) > 0) {
                    comparable4 = comparable5;
                }
            }
        } else {
            comparable4 = null;
        }
        Integer num = (Integer) comparable4;
        int intValue = num != null ? num.intValue() : 0;
        int length2 = str.length();
        lines.size();
        int size2 = lines.size() - 1;
        ArrayList arrayList3 = new ArrayList();
        int i2 = 0;
        for (Object next : lines) {
            int i3 = i2 + 1;
            if (i2 < 0) {
                // The counter guards against int overflow of the line index.
                CollectionErrors.throwIndexOverflow();
                throw null;
            }
            String str5 = (String) next;
            // Blank first and last lines are dropped
            if (i2 == 0 || i2 == size2) {
                if (StringUtils.isBlank(str5)) {
                    str5 = null;
                }
            }
            if (str5 != null) {
                str5.getClass();
                if (intValue < 0) {
                    io.sentry.ThrowHelper.illegalArgument(StatsUtil.concat("Requested character count ", intValue, " is less than zero."));
                    return null;
                }
                // Cutting at most the line's own length keeps short blank middle lines from
                // overflowing: " " with a shift of 2 becomes an empty string.
                int length3 = str5.length();
                if (intValue <= length3) {
                    length3 = intValue;
                }
                str5 = str5.substring(length3);
            }
            if (str5 != null) {
                arrayList3.add(str5);
            }
            i2 = i3;
        }
        StringBuilder sb = new StringBuilder(length2);
        CollectionUtils.joinTo(arrayList3, sb);
        return sb.toString();
    }

    public static String trimMargin(String str) {
        // The margin is the constant "|", which is non-blank, so this branch runs.
        if (!StringUtils.isBlank("|")) {
            List<String> lines = StringUtils.lines(str);
            int length = str.length();
            lines.size();
            int size2 = lines.size() - 1;
            ArrayList arrayList = new ArrayList();
            int i = 0;
            for (Object next : lines) {
                int i2 = i + 1;
                if (i < 0) {
                    CollectionErrors.throwIndexOverflow();
                    throw null;
                }
                String str2 = (String) next;
                // Blank first and last lines are dropped
                if (i == 0 || i == size2) {
                    if (StringUtils.isBlank(str2)) {
                        str2 = null;
                    }
                }
                // A dropped first or last blank line is skipped entirely.
                if (str2 == null) {
                    i = i2;
                } else {
                    int length2 = str2.length();
                    int i3 = 0;
                    while (true) {
                        if (i3 >= length2) {
                            i3 = -1;
                            break;
                        } else if (!ErrorReporter.isWhitespace(str2.charAt(i3))) {
                            break;
                        } else {
                            i3++;
                        }
                    }
                    // Only a line whose first non-whitespace character is '|' is cut just past it:
                    // "   |foo" gives index 3 and becomes "foo", while "  bar" and all-whitespace
                    // lines stay unchanged.
                    if (!(i3 == -1 || !str2.startsWith("|", i3))) {
                        str2 = str2.substring("|".length() + i3);
                    }
                    arrayList.add(str2);
                    i = i2;
                }
            }
            StringBuilder sb = new StringBuilder(length);
            CollectionUtils.joinTo(arrayList, sb);
            return sb.toString();
        }
        io.sentry.ThrowHelper.illegalArgument("marginPrefix must be non-blank string.");
        return null;
    }
}
