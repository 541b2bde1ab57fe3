package unnamed;

/** Parameters whose meaning depends on kind. Kinds 3 (acknowledge) and 4 (consume): o, the purchase token. */
public final class RequestParams {
    public final int kind;
    /**
     * Not final: set after construction, so it may still be null when read.
     */
    public Object o;

    public RequestParams(int kind) {
        this.kind = kind;
    }
}
