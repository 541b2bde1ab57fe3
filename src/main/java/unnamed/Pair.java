/*
 * Two-value holder with final fields, whose equality, hash and text form are built from both
 * components.
 */
package unnamed;

import java.io.Serializable;

public final class Pair implements Serializable {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof Pair)) {
            return false;
        }
        Object first = this.first;
        // Components are compared through Equality.areEqual, first then second, and the comparison
        // stops at the first difference.
        if(!Equality.areEqual(first, ((Pair)object).first)) {
            return false;
        }
        return Equality.areEqual(this.second, ((Pair)object).second);
    }

    @Override
    public final int hashCode() {
        Object first = this.first;
        int secondHash = 0;
        // A null component contributes 0; for component hashes 2 and 3 the result is 2 * 31 + 3 =
        // 65.
        int firstHash = first == null ? 0 : first.hashCode();
        Object second = this.second;
        if(second != null) {
            secondHash = second.hashCode();
        }
        return firstHash * 0x1F + secondHash;
    }

    @Override
    public final String toString() {
        // Null components print as "null", so a pair of 1 and null shows as "(1, null)".
        return "(" + this.first + ", " + this.second + ")";
    }
}
