/*
 * Holds one constant, ZERO, set to 0 in the static initializer.
 */
package unnamed;

public abstract class Defaults
extends DefaultsBase
implements DefaultsProvider {
    public static final int ZERO;

    static {
        ZERO = 0;
    }
}
