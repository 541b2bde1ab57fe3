package unnamed;

/** Writes a log line with a level ("debug", "info", "warn", "error") and a tag. */
public interface AudioLogger {
    /**
     * level is one of "debug", "info", "warn" or "error".
     */
    void log(String level, String tag, String message);
}
