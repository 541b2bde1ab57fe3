// Stand-in for DataStore's ReadException state (not in this repository): reading the stored value failed.
package unnamed;

public final class ReadFailureState extends StoreState {
    public final Throwable readException;

    public ReadFailureState(Throwable readException, int version) {
        super(version);
        this.readException = readException;
    }
}
