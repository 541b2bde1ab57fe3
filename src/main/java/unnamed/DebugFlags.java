package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Debug switches of the players; also a compiled pattern for matching error texts. */
public final class DebugFlags {
    /** Debug logging of the players (off in release). */
    public static boolean enabled = false;
    /** Verbose logging of the players (off in release). */
    public static boolean verboseLogging = false;

    public final Pattern pattern;

    public DebugFlags() {
        this.pattern = null;
    }

    public DebugFlags(String regex) {
        this.pattern = Pattern.compile(regex);
    }

    /** The first match of the pattern in the text, or null. */
    public static PatternMatch find(DebugFlags flags, String text) {
        Matcher matcher = flags.pattern.matcher(text);
        return matcher.find() ? new PatternMatch(matcher) : null;
    }
}
