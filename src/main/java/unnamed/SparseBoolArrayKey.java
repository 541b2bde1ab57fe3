/*
 * Wraps a SparseBooleanArray so it can serve as a key, handing equals and hashCode to the wrapped
 * array; two keys are equal only when their arrays compare equal.
 */
package unnamed;

import android.util.SparseBooleanArray;

public final class SparseBoolArrayKey {
    public final SparseBooleanArray sparseArray;

    public SparseBoolArrayKey(SparseBooleanArray sparseArray) {
        this.sparseArray = sparseArray;
    }

    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof SparseBoolArrayKey)) {
            return false;
        }
        return this.sparseArray.equals(((SparseBoolArrayKey)object).sparseArray);
    }

    @Override
    public final int hashCode() {
        return this.sparseArray.hashCode();
    }
}
