/*
 * Base class whose subclasses carry an integer type fixed at construction.
 */
package unnamed;

public abstract class AbstractTypedValue {
    public final int type;

    public AbstractTypedValue(final int type) {
        this.type = type;
    }
}
