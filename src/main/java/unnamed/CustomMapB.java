package unnamed;

/** Map sorted by its Comparable keys; its entry set is a MapEntrySetView of kind 2. */
public final class CustomMapB extends CustomMapA {
    public CustomMapB() {
        super(2);
    }
}
