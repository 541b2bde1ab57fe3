package unnamed;

/** A product's type: one-time ("inapp") or subscription ("subs"). */
public enum ProductType {
    /**
     * The constant names are the uppercase forms of the "inapp" and "subs" type strings.
     */
    INAPP,
    SUBS
}
