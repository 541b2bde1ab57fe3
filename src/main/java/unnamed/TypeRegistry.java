/*
 * Lookup contract from a Class to its TypeProvider, with a presence check.
 */
package unnamed;

public interface TypeRegistry {
    TypeProvider findProvider(Class type);
    boolean hasProvider(Class type);
}
