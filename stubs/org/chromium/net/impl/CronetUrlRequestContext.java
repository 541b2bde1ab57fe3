// Stand-in for Cronet's CronetUrlRequestContext (not in this repository): the engine context a stream belongs to.
package org.chromium.net.impl;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

public class CronetUrlRequestContext {
	/** Engine contexts in use. */
	public static final HashSet y = new HashSet();

	/** Requests in flight. */
	public final AtomicInteger d = new AtomicInteger();
	/** Native handle of the context. */
	public long v;
}
