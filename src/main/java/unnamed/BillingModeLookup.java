package unnamed;

/** Finds a BillingMode by its stored value. */
public final class BillingModeLookup {
    public BillingMode ofRaw(int raw) {
        for (BillingMode mode : BillingMode.values()) {
            if (mode.value == raw) {
                return mode;
            }
        }
        // An unknown value gives null, not a default; callers must check for it.
        return null;
    }
}
