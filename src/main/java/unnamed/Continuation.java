/*
 * Carries a context and takes one result object when it is resumed.
 */
package unnamed;

public interface Continuation {
    ContinuationOwner getContext();

    void resumeWith(Object obj);
}
