// Stand-in for Cronet's UrlRequest (not in this repository): only the status listener is used.
package org.chromium.net;

public abstract class UrlRequest {
	/** Gets the load status of a request once. */
	public abstract static class StatusListener {
		public abstract void onStatus(int status);
	}
}
