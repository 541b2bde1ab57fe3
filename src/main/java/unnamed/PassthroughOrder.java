/*
 * Names the two orders for raw audio and its carrier: raw first, or carrier first.
 */
package unnamed;

public enum PassthroughOrder {
    RAW_THEN_CARRIER,
    CARRIER_THEN_RAW
}
