/*
 * Holds three values of any type, null included, in final fields; toString shows them as (first,
 * second, third).
 */
package unnamed;

import java.io.Serializable;

/**
 * Three values.
 */
public final class ValueTriple implements Serializable {
    public final Object first;
    public final Object second;
    public final Object third;

    public ValueTriple(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ", " + third + ")";
    }
}
