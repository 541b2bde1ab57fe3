package unnamed;

/**
 * Context element built from a key, with one EMPTY_STATE instance shared by all operators.
 */
public final class ShareOperator extends ContextElement {
    public static final ShareState EMPTY_STATE = new ShareState();

    public ShareOperator(ContextKey key) {
        super(key);
    }
}
