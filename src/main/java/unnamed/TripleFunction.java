/*
 * Kotlin function type that takes three objects and returns one through apply3.
 */
package unnamed;

import kotlin.Function;

public interface TripleFunction extends Function {
    Object apply3(Object p1, Object p2, Object p3);
}
