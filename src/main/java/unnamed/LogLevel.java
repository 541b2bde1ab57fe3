package unnamed;

/** mpv_log_level; the lower-case name is mpv's level name. */
public enum LogLevel {
    /**
     * Codes rise in steps of 10 with verbosity and must match mpv's numeric levels.
     */
    None(0),
    Fatal(10),
    Error(20),
    Warn(30),
    Info(40),
    V(50),
    Debug(60),
    Trace(70);

    public static final EnumEntries entries = new EnumEntries(values());

    public final int code;

    LogLevel(int code) {
        this.code = code;
    }
}
