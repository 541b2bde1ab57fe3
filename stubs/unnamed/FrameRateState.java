// Stand-in for the display frame-rate manager's state (not in this repository): a pending display mode and the way back to the default mode.
package unnamed;

public abstract class FrameRateState {
	public Object pendingMode;

	public abstract void restoreDefaultMode();
}
