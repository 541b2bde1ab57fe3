// Stand-in for a media3 callback (not in this repository): told a boolean outcome.
package unnamed;

public interface BooleanCallback {
	void onResult(boolean value);
}
