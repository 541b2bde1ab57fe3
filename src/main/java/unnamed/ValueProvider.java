/*
 * Supplies a value on demand through one no-argument method.
 */
package unnamed;

public interface ValueProvider {
    Object get();
}
