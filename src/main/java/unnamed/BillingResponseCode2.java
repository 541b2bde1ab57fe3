package unnamed;

/** A billing response code as the plugin sends it to Dart. */
public enum BillingResponseCode2 {
    SERVICE_TIMEOUT(-3),
    FEATURE_NOT_SUPPORTED(-2),
    SERVICE_DISCONNECTED(-1),
    OK(0),
    USER_CANCELED(1),
    SERVICE_UNAVAILABLE(2),
    BILLING_UNAVAILABLE(3),
    ITEM_UNAVAILABLE(4),
    DEVELOPER_ERROR(5),
    ERROR(6),
    ITEM_ALREADY_OWNED(7),
    ITEM_NOT_OWNED(8),
    /**
     * There is no entry for 9 to 11; fromCode turns those into ERROR.
     */
    NETWORK_ERROR(12);

    public final int value;

    BillingResponseCode2(int value) {
        this.value = value;
    }

    /** The code with this billing-library value; an unknown value is ERROR. */
    public static BillingResponseCode2 fromCode(int code) {
        // Scans in declaration order; values are unique, so at most one entry matches.
        for (BillingResponseCode2 entry : values()) {
            if (entry.value == code) {
                return entry;
            }
        }
        return ERROR;
    }
}
