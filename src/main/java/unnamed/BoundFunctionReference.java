/*
 * Stores a bound receiver with its reference metadata and acts as a Kotlin one-argument function
 * by dispatching on kind; apart from name in the error text, invoke reads none of the other
 * metadata fields.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/** A reference to a one-argument method of a bound receiver; kind 3 is MpvOperationQueue.armDeadline. */
public final class BoundFunctionReference implements Function1 {
    public final int arity;
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;
    public final int kind;

    public BoundFunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        this.arity = arity;
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object argument) {
        if (kind == 3) {
            return ((MpvOperationQueue) receiver).armDeadline((Operation) argument);
        }
        // The constructor accepts any kind, so every kind other than 3 fails only here, when the
        // function is invoked.
        throw new IllegalStateException("No bound function " + name + " of kind " + kind);
    }
}
