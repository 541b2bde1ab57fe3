package unnamed;

/**
 * Holds the view that hosts the Flutter UI.
 */
public final class ViewRef {
    /**
     * The view is untyped, so callers cast it to the class they expect.
     */
    public final Object view;

    public ViewRef(Object view) {
        this.view = view;
    }
}
