package unnamed;

/**
 * A property, as Kotlin reflection sees it.
 */
public interface PluginInterface extends PluginRegistry {
}
