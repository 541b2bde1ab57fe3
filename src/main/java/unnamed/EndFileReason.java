package unnamed;

/** mpv_end_file_reason: code is mpv's number, value the name sent to Dart. */
public enum EndFileReason {
    Eof(0, "eof"),
    /**
     * mpv codes have a gap at 1, so code differs from ordinal: Stop is ordinal 1, code 2.
     */
    Stop(2, "stop"),
    Quit(3, "quit"),
    Error(4, "error"),
    Redirect(5, "redirect");

    public static final EnumEntries entries = new EnumEntries(values());

    public final int code;
    public final String value;

    EndFileReason(int code, String value) {
        this.code = code;
        this.value = value;
    }
}
