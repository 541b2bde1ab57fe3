// Stand-in for DataStore's Final state (not in this repository): the store was closed.
package unnamed;

public final class TerminalState extends StoreState {
    public final Throwable finalException;

    public TerminalState(Throwable finalException) {
        super(Integer.MAX_VALUE);
        this.finalException = finalException;
    }
}
