// Stand-in for a holder of a long array (not in this repository): edit list values, and a long array as a serializer's value.
package unnamed;

public class LongArrayHolder extends ArrayHolder<Long> {
    public final long[] values;

    public LongArrayHolder(long[] values) {
        this.values = values;
    }
}
