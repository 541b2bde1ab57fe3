/*
 * Lists three billing modes, each holding a fixed integer value from 0 to 2. Companion holds a
 * shared BillingModeLookup.
 */
package unnamed;

public enum BillingMode {
    PLAY_BILLING_ONLY(0),
    ALTERNATIVE_BILLING_ONLY(1),
    USER_CHOICE_BILLING(2);

    public static final BillingModeLookup Companion = new BillingModeLookup();
    public final int value;

    BillingMode(int value) {
        this.value = value;
    }
}
