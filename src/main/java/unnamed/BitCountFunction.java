/*
 * Maps an Integer to the number of its set bits, for example 11 (binary 1011) to 3.
 */
package unnamed;

import java.util.function.Function;

public final class BitCountFunction implements Function {
    @Override
    public final Object apply(Object value) {
        // A null input fails when it is unboxed, and a non-Integer input fails the cast.
        return Integer.valueOf(Integer.bitCount(((Integer) value).intValue()));
    }
}
