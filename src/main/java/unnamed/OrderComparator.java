package unnamed;

import java.util.Comparator;

/**
 * Comparator chosen by kind; kind 5 orders chunks by their first byte.
 */
public final class OrderComparator implements Comparator<Object> {
    public final int kind;

    public OrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        // Both arguments must be Chunk instances. Long.compare avoids the overflow a subtraction
        // of two byte offsets could give.
        return Long.compare(((Chunk) a).fromByte, ((Chunk) b).fromByte);
    }
}
