// Stand-in for Cronet's VersionSafeCallbacks.UrlRequestStatusListener (not in this repository): passes a request's status on.
package org.chromium.net.impl;

import org.chromium.net.UrlRequest;

public class VersionSafeCallbacks$UrlRequestStatusListener {
	public final UrlRequest.StatusListener wrapped;

	public VersionSafeCallbacks$UrlRequestStatusListener(UrlRequest.StatusListener wrapped) {
		this.wrapped = wrapped;
	}

	public void onStatus(int status) {
		wrapped.onStatus(status);
	}
}
