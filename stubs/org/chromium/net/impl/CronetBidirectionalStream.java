// Stand-in for Cronet's CronetBidirectionalStream (not in this repository): the stream state that its callback tasks read.
package org.chromium.net.impl;

import org.chromium.net.CronetException;

import unnamed.CronetLogger;
import unnamed.ResponseInfo;
import unnamed.HeaderBlock;

public class CronetBidirectionalStream {
	/** The app's callback for the stream. */
	public abstract static class Callback {
		public abstract void onSucceeded(CronetBidirectionalStream stream, ResponseInfo info);

		public abstract void onFailed(CronetBidirectionalStream stream, ResponseInfo info, CronetException error);

		public abstract void onCanceled(CronetBidirectionalStream stream, ResponseInfo info);

		public void onResponseTrailersReceived(CronetBidirectionalStream stream, ResponseInfo info, HeaderBlock trailers) {
		}
	}

	/** The terminal callback, to run on the executor. */
	public Runnable mTerminalRunnable;
	public CronetUrlRequestContext mRequestContext;
	public Callback mCallback;
	/** Request headers, as name and value strings. */
	public String[] mRequestHeaders;
	public CronetLogger mLogger;
	public final RefCountDelegate mInflightDoneCallbackCount = new RefCountDelegate();
	/** The failure, or null. */
	public CronetException mException;
	/** Callback exceptions, reads and flushes so far. */
	public int mNonfinalUserCallbackExceptionCount;
	public int mReadCount;
	public int mFlushCount;
	/** Whether a callback threw. */
	public boolean mFinalUserCallbackThrew;
	public final Object mNativeStreamLock = new Object();
	/** Whether connection migration was tried and whether it worked. */
	public boolean mQuicConnectionMigrationAttempted;
	public boolean mQuicConnectionMigrationSuccessful;
	public ResponseInfo mResponseInfo;
	public final CronetMetrics mMetrics = new CronetMetrics();
	public int state;
	public boolean done;

	/** The stream's final state. */
	public int getFinishedReason() {
		return state;
	}

	/** Name of the terminal state, for the log. */
	public String getTerminalStateAsString() {
		return "callback";
	}

	/** Whether the stream is done. */
	public boolean isDoneLocked() {
		return done;
	}

	/** Fails the stream with a callback's exception. */
	public void onNonfinalCallbackException(Exception exception) {
		mFinalUserCallbackThrew = true;
		done = true;
	}
}
