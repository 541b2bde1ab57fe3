/*
 * Abstract Serializer implementation with no members; subclasses supply all behavior.
 */
package unnamed;

public abstract class BaseSource implements Serializer {
}
