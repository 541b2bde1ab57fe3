package unnamed;

/**
 * Holds the target that property changes are applied to, so they can be posted to another thread.
 */
public final class PropertySetter {
    /** Applies a property value, or (without arguments) the pending values. */
    public interface Target {
        void apply();

        void apply(Object value, String name, String format);
    }

    public final Target target;

    public PropertySetter(Target target) {
        // The target is fixed at construction; every posted change goes to this one target.
        this.target = target;
    }
}
