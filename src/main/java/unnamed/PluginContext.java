package unnamed;

/** Context a wrapper is made with. */
public class PluginContext {
}
