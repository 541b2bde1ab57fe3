/*
 * Static helpers that parse decimal text into Integer or Long and give null instead of throwing on
 * bad or out-of-range input. parseInt and parseLong build the value as a negative number, so the
 * most negative value still fits, and they accept an optional leading sign. toLongOrNull instead
 * trims the text and relies on Long.parseLong, catching its exception. throwInvalidFormat always
 * throws, quoting the input.
 */
package unnamed;

public abstract class StringSearchBase extends NumberBase {
    public static final void throwInvalidFormat(String input) {
        throw new NumberFormatException("Invalid number format: '" + input + "'");
    }

    public static Integer parseInt(String input) {
        int radix = 10;

        ErrorReporter.checkRadix(10);
        int length = input.length();
        // Empty text gives null; null text throws at length().
        if (length != 0) {
            char firstChar = input.charAt(0);
            boolean negative;
            int limit;
            int index;
            // Only a leading '-' or '+' is allowed below '0', and a lone sign gives null. A
            // character above '9' takes the else branch and then fails the digit check.
            if (firstChar < '0') {
                if (length == 1) {
                    return null;
                }
                if (firstChar == '-') {
                    negative = true;
                    // limit is the most negative value the sum may reach: Integer.MIN_VALUE for
                    // negatives, and -Integer.MAX_VALUE otherwise. So "-2147483648" parses but
                    // "+2147483648" gives null.
                    limit = Integer.MIN_VALUE;
                    index = 1;
                }
                else {
                    if (firstChar != '+') {
                        return null;
                    }
                    negative = false;
                    limit = -2147483647;
                    index = 1;
                }
            }
            else {
                negative = false;
                limit = -2147483647;
                index = 0;
            }
            // Cheap bound first; the exact bound is only computed once it is crossed
            int multmin = -59652323;
            int result = 0;
            for (int i = index; i < length; i++) {
                // Character.digit also accepts decimal digits from other Unicode scripts, not only
                // ASCII.
                int digit = Character.digit((int) input.charAt(i), radix);
                if (digit < 0) {
                    return null;
                }
                if (result < multmin) {
                    // After the cheap bound has been swapped for the exact one, crossing it again
                    // means the value will overflow.
                    if (multmin != -59652323) {
                        return null;
                    }
                    multmin = limit / radix;
                    if (result < multmin) {
                        return null;
                    }
                }
                int result2 = result * radix;
                // Comparing against limit + digit avoids overflowing the subtraction. For example,
                // "2147483648" reaches -214748364 after nine digits; then result2 = -2147483640 is
                // below -2147483647 + 8 = -2147483639, so null is returned.
                if (result2 < limit + digit) {
                    return null;
                }
                result = result2 - digit;
            }
            // Negative input keeps the accumulated value as it is; positive input is negated at
            // the end.
            return negative ? result : -result;
        }
        return null;
    }

    public static Long parseLong(String input) {
        int radix = 10;

        ErrorReporter.checkRadix(10);
        int length = input.length();
        if (length != 0) {
            long limit;
            char firstChar = input.charAt(0);
            boolean negative;
            int index;
            if (firstChar < '0') {
                if (length == 1) {
                    return null;
                }
                else if (firstChar == '-') {
                    negative = true;
                    // Uses the same scheme as parseInt with long bounds: Long.MIN_VALUE for
                    // negatives, -Long.MAX_VALUE otherwise.
                    limit = Long.MIN_VALUE;
                    index = 1;
                }
                else {
                    if (firstChar != '+') {
                        return null;
                    }
                    negative = false;
                    limit = -9223372036854775807L;
                    index = 1;
                }
            }
            else {
                negative = false;
                limit = -9223372036854775807L;
                index = 0;
            }
            // Cheap bound first; the exact bound is only computed once it is crossed
            long multmin = -256204778801521550L;
            long result = 0L;
            for (int i = index; i < length; i++) {
                int digit = Character.digit((int) input.charAt(i), radix);
                if (digit < 0) {
                    return null;
                }
                if (result < multmin) {
                    if (multmin != -256204778801521550L) {
                        return null;
                    }
                    multmin = limit / radix;
                    if (result < multmin) {
                        return null;
                    }
                }
                // As in parseInt, result2 must stay at or above limit + digit, or the value would
                // overflow.
                long result2 = result * radix;
                if (result2 < limit + digit) {
                    return null;
                }
                result = result2 - digit;
            }
            return negative ? result : -result;
        }

        return null;
    }

    /** The long in the text, or null. */
    public static Long toLongOrNull(String input) {
        try {
            // Trims surrounding whitespace first, which parseLong above does not. So " 42 " gives
            // 42 here but null there; null input throws at trim().
            return Long.parseLong(input.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
