/*
 * Immutable wrapper for a single int value fixed at construction.
 */
package unnamed;

public final class IdHolder {
    public final int value;

    public IdHolder(int value) {
        this.value = value;
    }
}
