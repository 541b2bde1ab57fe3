// Stand-in for WorkManager's network constraint log tag (not in this repository).
package unnamed;

public final class NetworkTags {
	public static final String TAG = "WM-NetworkRequestConstraintController";

	private NetworkTags() {
	}
}
