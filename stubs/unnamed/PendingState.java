// Stand-in for DataStore's UnInitialized state (not in this repository): nothing was read yet.
package unnamed;

public final class PendingState extends StoreState {
    public static final PendingState INSTANCE = new PendingState();

    private PendingState() {
        super(-1);
    }
}
