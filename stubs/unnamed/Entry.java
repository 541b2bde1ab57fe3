// Stand-in for androidx ActivityResultRegistry.CallbackAndContract (not in this repository): the callback registered for a key.
package unnamed;

public final class Entry {
	public final ResultCallback callback;

	public Entry(ResultCallback callback) {
		this.callback = callback;
	}
}
