package unnamed;

/**
 * A posted step of a display mode switch: kind 1 settles it once the requested mode is applied,
 * any other kind ends it on timeout.
 */
public final class DisplayModeTask implements Runnable {
	public final DisplayModeController controller;
	public final float refreshRate;
	public final int width;
	public final int height;
	public final int kind;

	public DisplayModeTask(DisplayModeController controller, float refreshRate, int width, int height, int kind) {
		this.controller = controller;
		this.refreshRate = refreshRate;
		this.width = width;
		this.height = height;
		this.kind = kind;
	}

	@Override
	public void run() {
		// Both kinds check the mode. On timeout a mode that arrived late still counts as switched.
		boolean applied = this.controller.isModeApplied(this.refreshRate, this.width, this.height);
		if (this.kind == 1) {
			this.controller.logger.invoke("display mode settled, applied=" + applied);
		} else {
			// describeMode prints "null" when there is no display.
			this.controller.logger.invoke("display mode switch timed out, currentMode=" + DisplayModeController.describeMode(this.controller.getDisplay() != null ? this.controller.getDisplay().getMode() : null));
		}
		this.controller.finish(applied);
	}
}
