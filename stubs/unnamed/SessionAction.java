// Stand-in for a media3 listener event lambda (not in this repository): carries one int value, chosen by kind.
package unnamed;

public final class SessionAction implements ListenerEvent {
	public final int value;
	public final int kind;

	public SessionAction(int value, int kind) {
		this.value = value;
		this.kind = kind;
	}

	/**
	 * Does nothing; the media3 lambda calls the listener.
	 */
	@Override
	public void invoke(Object listener) {
	}
}
