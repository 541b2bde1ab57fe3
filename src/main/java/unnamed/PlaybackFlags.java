package unnamed;

/** Flags of one pause request; flag set means the public pause state is left alone. */
public final class PlaybackFlags {
    /**
     * False by default, so a plain request updates the public pause state.
     */
    public boolean flag;
}
