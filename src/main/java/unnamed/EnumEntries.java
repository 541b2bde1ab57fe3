package unnamed;

import java.util.AbstractList;

/** Read-only list of an enum's constants in declaration order. */
public final class EnumEntries extends AbstractList<Object> {
    public final Object[] values;

    public EnumEntries(Object[] values) {
        // Keeps the given array without copying, so later writes to it show through.
        this.values = values;
    }

    @Override
    public Object get(int index) {
        return values[index];
    }

    @Override
    public int size() {
        return values.length;
    }
}
