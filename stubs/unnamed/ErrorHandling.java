// Stand-in for media3's error rethrow on the playback thread (not in this repository).
package unnamed;

public final class ErrorHandling {
	private ErrorHandling() {
	}

	public static void rethrow(Exception e) {
		throw new RuntimeException(e);
	}
}
