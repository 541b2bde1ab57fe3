package unnamed;

/** Whether the missing Surface.setFrameRate (below API 30) has been logged already. */
public final class FrameRateSupport {
	/**
	 * Starts false in each process and is a plain static field.
	 */
	public static boolean unsupportedLogged;

	private FrameRateSupport() {
	}
}
