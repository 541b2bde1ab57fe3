// Stand-in for Cronet's CronetUrlRequestContext (not in this repository): the engine context a stream belongs to.
package org.chromium.net.impl;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

public class CronetUrlRequestContext {
	/** Storage paths of the engine contexts in use. */
	public static final HashSet sInUseStoragePaths = new HashSet();

	/** Requests in flight. */
	public final AtomicInteger mActiveRequestCount = new AtomicInteger();
	/** Id of the context in the traffic log. */
	public long mLogId;
}
