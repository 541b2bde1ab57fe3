package unnamed;

/** Flutter plugin of the mpv player. */
public class MpvPlayerPlugin extends MpvContext {
    public MpvPlayerPlugin() {
        super("MpvPlayerPlugin", false);
    }
}
