// Stand-in for Cronet's CronetUrlRequest (not in this repository): a request of an engine context.
package org.chromium.net.impl;

public class CronetUrlRequest {
	/** The engine context the request belongs to. */
	public CronetUrlRequestContext mRequestContext;
}
