package unnamed;

import kotlin.Unit;

/**
 * The Unit value returned by blocks that produce no result.
 */
public final class UnitValue {
    /**
     * This is the same object as Unit.INSTANCE, so identity checks against either match.
     */
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}
