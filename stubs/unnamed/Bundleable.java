// Stand-in for media3 Bundleable (not in this repository): a value that can be written to a Bundle.
package unnamed;

/**
 * Declares no toBundle method, unlike media3's Bundleable.
 */
public interface Bundleable {
}
