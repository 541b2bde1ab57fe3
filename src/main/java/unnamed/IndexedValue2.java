/*
 * Pairs a value with its int index; note the constructor takes the value first.
 */
package unnamed;

public final class IndexedValue2 {
    public final int index;
    public final Object value;

    public IndexedValue2(Object obj, int i) {
        this.index = i;
        this.value = obj;
    }
}
