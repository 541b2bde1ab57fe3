// Stand-in for a media3 player listener event (not in this repository): skip-silence was turned on or off.
package unnamed;

public final class SkipSilenceChangedEvent implements ListenerEvent {
	public final boolean enabled;

	public SkipSilenceChangedEvent(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Does nothing; media3 calls onSkipSilenceEnabledChanged on the listener.
	 */
	@Override
	public void invoke(Object listener) {
	}
}
