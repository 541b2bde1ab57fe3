// Stand-in for Cronet's CronetMetrics (not in this repository): a request's timestamps (ms, -1 when unset) and byte counts.
package org.chromium.net.impl;

import java.time.Duration;
import java.util.Date;

public class CronetMetrics {
	/** Request start. */
	public long mRequestStartMs = -1;
	/** DNS start and end. */
	public long mDnsStartMs = -1;
	public long mDnsEndMs = -1;
	/** Connect start and end. */
	public long mConnectStartMs = -1;
	public long mConnectEndMs = -1;
	/** SSL start and end. */
	public long mSslStartMs = -1;
	public long mSslEndMs = -1;
	/** Sending start. */
	public long mSendingStartMs = -1;
	/** Response start. */
	public long mResponseStartMs = -1;
	/** Request end. */
	public long mRequestEndMs = -1;
	/** Whether the socket was reused. */
	public boolean mSocketReused;
	/** Bytes sent and received. */
	public long mSentByteCount;
	public long mReceivedByteCount;

	/** The time as a date, or null when unset. */
	public static Date toDate(long timestamp) {
		return timestamp == -1 ? null : new Date(timestamp);
	}

	/** Time from start to end; zero when either is missing. */
	public static Duration durationBetween(Date start, Date end) {
		if (start == null || end == null) {
			return Duration.ZERO;
		}
		return Duration.ofMillis(end.getTime() - start.getTime());
	}
}
