/*
 * Produces a value on demand through get. The result is an Object, so each caller casts it to the
 * type it expects.
 */
package unnamed;

public interface Supplier {
    Object get();
}
