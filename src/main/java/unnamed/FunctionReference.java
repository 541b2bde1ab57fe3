/*
 * Keeps a function reference's arity and splits its flags: bit 0 goes to the CallableRef
 * constructor as a boolean, and the remaining bits are kept shifted down by one.
 */
package unnamed;

/**
 * Reference to a function: a callable reference with an arity.
 */
public abstract class FunctionReference extends CallableRef {
    public final int arity;
    public final int flags;

    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.arity = arity;
        // Example: flags 5 passes true to the superclass and stores 2 here.
        this.flags = flags >> 1;
    }

    public FunctionReference(int arity, Class owner, String name, String signature, int flags) {
        this(arity, null, owner, name, signature, flags);
    }

    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        return "<init>".equals(name) ? "constructor (Kotlin reflection is not available)" : "function " + name + " (Kotlin reflection is not available)";
    }
}
