package unnamed;

/** Holds the renderer components of the player. */
public final class RenderersHolder {
    /**
     * Created once per holder and never replaced, since the field is final.
     */
    public final ComponentState components = new ComponentState();
}
