package unnamed;

/** The mpv error codes an end-file can carry: code is mpv's number, value the name sent to Dart. */
public enum FileErrorCode {
    /**
     * Success is 0 and every failure is negative; numbers in between, such as -3, have no entry.
     */
    Success(0, "success"),
    NoMemory(-2, "no-memory"),
    InvalidParameter(-4, "invalid-parameter"),
    LoadingFailed(-13, "loading-failed"),
    AoInitFailed(-14, "ao-init-failed"),
    VoInitFailed(-15, "vo-init-failed"),
    NothingToPlay(-16, "nothing-to-play"),
    UnknownFormat(-17, "unknown-format"),
    Unsupported(-18, "unsupported"),
    Generic(-20, "generic");

    /**
     * entries lists the constants in declaration order.
     */
    public static final EnumEntries entries = new EnumEntries(values());

    public final int code;
    /**
     * value is the exact string sent to Dart, so renaming it changes what Dart receives.
     */
    public final String value;

    FileErrorCode(int code, String value) {
        this.code = code;
        this.value = value;
    }
}
