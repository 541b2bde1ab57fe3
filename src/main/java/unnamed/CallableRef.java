package unnamed;

/**
 * Base of function and property references: the bound receiver, the owner class, the name and JVM
 * signature; reflected caches the reflection object.
 */
public abstract class CallableRef implements PluginRegistry {
    /**
     * Transient, so a serialized reference loses the cache.
     */
    public transient PluginRegistry reflected;
    public final Object receiver;
    public final Class owner;
    public final String name;
    public final String signature;
    public final boolean fixed;

    public CallableRef(Object receiver, Class owner, String name, String signature, boolean fixed) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.fixed = fixed;
    }

    /** The reflection object; without kotlin-reflect this reference stands for itself. */
    public PluginRegistry computeReflected() {
        // No reflection library is used, so the reference answers for itself.
        return this;
    }

    /** The declaring container: here the owner class. */
    public Object getOwner() {
        return owner;
    }
}
