/*
 * Interface with one method that takes an input object and a Continuation and returns an object.
 */
package unnamed;

public interface ValueProducer {
    Object produce(Object obj, Continuation continuation);
}
