package unnamed;

/** Wraps a plugin context. */
public class CompositeWrapper {
    public final PluginContext context;

    /**
     * Keeps the given context unchanged; null is not rejected.
     */
    public CompositeWrapper(PluginContext context) {
        this.context = context;
    }
}
