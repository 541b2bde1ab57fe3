package unnamed;

/** A vibration effect, and whether the device supports it. */
public final class WaveformVibration {
	/**
	 * Reads false until something sets it.
	 */
	public boolean supported;

	public boolean isSupported() {
		return this.supported;
	}
}
