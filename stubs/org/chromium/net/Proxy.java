// Stand-in for the shrunk Cronet helper org.chromium.net.Proxy (not in this repository): posts a task to the main thread.
package org.chromium.net;

import android.os.Handler;
import android.os.Looper;

public final class Proxy {
	private Proxy() {
	}

	public static void postOnMainThread(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}
}
