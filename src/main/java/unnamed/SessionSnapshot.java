package unnamed;

/** The mpv fallback core and the open id it is loading. */
public final class SessionSnapshot {
    public final MpvPlayerCore core;
    public final int openId;

    /**
     * Both fields are final, so a snapshot never changes after construction.
     */
    public SessionSnapshot(MpvPlayerCore core, int openId) {
        this.core = core;
        this.openId = openId;
    }
}
