// Stand-in for the Flutter engine (not in this repository): the activity a plugin is attached to.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public final class ActivityPluginBinding {
	public final Activity activity;

	public ActivityPluginBinding(Activity activity) {
		this.activity = activity;
	}

	/** The attached activity. */
	public Activity getActivity() {
		return activity;
	}
}
