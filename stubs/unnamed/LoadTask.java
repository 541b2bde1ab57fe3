// Stand-in for media3's Loader.LoadTask (not in this repository): a prepared load that can go on after a pause or an error.
package unnamed;

import java.io.IOException;

public abstract class LoadTask {
	public boolean prepared;
	public IOException pendingError;

	public abstract void continueLoading();
}
