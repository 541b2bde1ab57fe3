package unnamed;

import android.app.Activity;

/** Work posted to the activity's decor view; kind 1 closes the app's task (requestExit). */
public final class DecorViewPost implements Runnable {
	public final Activity activity;
	public final int kind;

	public DecorViewPost(Activity activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public void run() {
		if (this.kind == 1) {
			this.activity.finishAndRemoveTask();
		}
	}
}
