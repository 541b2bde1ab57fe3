// Stand-in for DataStore's Data state (not in this repository): the stored value, its hash when it was stored, and its version.
package unnamed;

public final class DataState extends StoreState {
	public final Object value;
	public final int hash;

	public DataState(Object value, int hash, int version) {
		super(version);
		this.value = value;
		this.hash = hash;
	}
}
