package unnamed;

/** One mpv log line: module prefix, level and text without trailing whitespace. */
public final class LogMessageEvent implements PlayerEvent {
    public final String prefix;
    public final LogLevel level;
    public final String text;

    public LogMessageEvent(String prefix, LogLevel level, String text) {
        this.prefix = prefix;
        this.level = level;
        this.text = text;
    }

    @Override
    public String toString() {
        // Shows the enum name, e.g. level=Warn, not mpv's lower-case level name.
        return "LogMessage(prefix=" + prefix + ", level=" + level + ", text=" + text + ")";
    }
}
