package unnamed;

import android.os.Handler;

/** A dispatcher's handler, from which a delayed command is removed once its work has ended. */
public final class HandlerHolder2 {
	public final Handler handler;

	public HandlerHolder2(Handler handler) {
		this.handler = handler;
	}
}
