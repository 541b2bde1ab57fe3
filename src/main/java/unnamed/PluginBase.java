/*
 * Extends PluginInterface without adding any members of its own.
 */
package unnamed;

public interface PluginBase extends PluginInterface {
}
