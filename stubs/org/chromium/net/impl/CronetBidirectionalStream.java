// Stand-in for Cronet's CronetBidirectionalStream (not in this repository): the stream state that its callback tasks read.
package org.chromium.net.impl;

import org.chromium.net.CronetException;

import unnamed.DisplayScale;
import unnamed.ResponseInfo;
import unnamed.ResponseTrailersListener;

public class CronetBidirectionalStream {
	/** The app's callback for the stream. */
	public abstract static class Callback {
		public abstract void onSucceeded(CronetBidirectionalStream stream, ResponseInfo info);

		public abstract void onFailed(CronetBidirectionalStream stream, ResponseInfo info, CronetException error);

		public abstract void onCanceled(CronetBidirectionalStream stream, ResponseInfo info);

		public void onResponseTrailersReceived(CronetBidirectionalStream stream, ResponseInfo info, ResponseTrailersListener trailers) {
		}
	}

	/** Counts callbacks still to run on the executor. */
	public static class CallbackCounter {
		public int pending;

		public synchronized void Z() {
			pending--;
		}
	}

	/** Task to run on the network thread. */
	public Runnable a;
	public CronetUrlRequestContext b;
	public Callback d;
	/** Request headers, as name and value strings. */
	public String[] h;
	public DisplayScale p;
	public final CallbackCounter q = new CallbackCounter();
	/** The failure, or null. */
	public CronetException r;
	/** Callback exceptions, reads and writes so far. */
	public int s;
	public int t;
	public int u;
	/** Whether a callback threw. */
	public boolean v;
	public final Object w = new Object();
	/** Whether connection migration was tried and whether it worked. */
	public boolean C;
	public boolean D;
	public ResponseInfo H;
	public final CronetMetrics B = new CronetMetrics();
	public int state;
	public boolean done;

	/** The stream's final state. */
	public int e() {
		return state;
	}

	/** Name of the callback method running. */
	public String f() {
		return "callback";
	}

	/** Whether the stream is done. */
	public boolean h() {
		return done;
	}

	/** Fails the stream with a callback's exception. */
	public void j(Exception exception) {
		v = true;
		done = true;
	}
}
