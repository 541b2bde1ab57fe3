package unnamed;

/** State of the mpv plugin: the current core and its init, dispose and reply bookkeeping. */
public class MpvContext {
    public MpvContext(String tag, boolean enabled) {
    }
}
