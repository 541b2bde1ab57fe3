// Stand-in for DataStore's State (not in this repository): a state of the stored value, with the version it was read at.
package unnamed;

public abstract class StoreState {
	public final int version;

	protected StoreState(int version) {
		this.version = version;
	}
}
