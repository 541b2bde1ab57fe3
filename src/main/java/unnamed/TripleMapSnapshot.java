/*
 * Value object holding a label and three maps, each wrapped with SnapshotMap.copyOf at
 * construction. equals compares the label with null-safe equality and then the three maps in
 * order. hashCode combines the same four values, so equal instances hash alike.
 */
package unnamed;

import java.util.HashMap;
import java.util.Objects;

public final class TripleMapSnapshot {
    public final String label;
    public final SnapshotMap firstMap;
    public final SnapshotMap secondMap;
    public final SnapshotMap thirdMap;

    public TripleMapSnapshot(String label, HashMap firstMap, HashMap secondMap, HashMap thirdMap) {
        this.label = label;
        this.firstMap = SnapshotMap.copyOf(firstMap);
        this.secondMap = SnapshotMap.copyOf(secondMap);
        this.thirdMap = SnapshotMap.copyOf(thirdMap);
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TripleMapSnapshot)) return false;
        TripleMapSnapshot that = (TripleMapSnapshot) other;
        // The label may be null; Objects.equals treats two nulls as equal.
        if (!Objects.equals(this.label, that.label)) return false;
        if (!this.firstMap.equals(that.firstMap)) return false;
        if (!this.secondMap.equals(that.secondMap)) return false;
        return this.thirdMap.equals(that.thirdMap);
    }

    public final int hashCode() {
        SnapshotMap second = this.secondMap;
        SnapshotMap third = this.thirdMap;
        return Objects.hash(this.label, this.firstMap, second, third);
    }
}
