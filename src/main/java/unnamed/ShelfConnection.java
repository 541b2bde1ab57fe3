package unnamed;

/**
 * The link to the TV launcher's shelf (Watch Next); work on the shelf goes on only while it is open.
 */
public interface ShelfConnection {
    /**
     * Checked before shelf work; work goes on only while this returns true.
     */
    boolean isOpen();
}
