/*
 * Holds one shared DebugFlags built from a regex matching a trailing "error" followed by a
 * negative number, which it captures.
 */
package unnamed;

public abstract class ErrorPatterns {
    public static final DebugFlags ERROR_CODE_PATTERN = new DebugFlags("error (-\\d+)$");
}
