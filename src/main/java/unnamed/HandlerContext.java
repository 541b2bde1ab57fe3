package unnamed;

import android.os.Handler;

/** kotlinx-coroutines-android's HandlerContext (the coroutine dispatcher that runs on a Handler): its handler, from which a delayed command is removed once its work has ended. */
public final class HandlerContext {
	/**
	 * The dispatcher's handler; delayed commands are removed from it once finished.
	 */
	public final Handler handler;

	public HandlerContext(Handler handler) {
		this.handler = handler;
	}
}
