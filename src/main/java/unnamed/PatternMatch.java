package unnamed;

import java.util.regex.Matcher;

/** One match of a pattern, with the texts of its groups. */
public final class PatternMatch {
    public final GroupValues values;

    public PatternMatch(Matcher matcher) {
        GroupValues groups = new GroupValues();
        // The bound is inclusive and index 0 is the whole match, so a pattern with two groups
        // gives three values.
        for (int i = 0; i <= matcher.groupCount(); i++) {
            groups.add(matcher.group(i));
        }
        this.values = groups;
    }

    public Object groupValues() {
        return values;
    }
}
