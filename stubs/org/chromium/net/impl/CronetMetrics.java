// Stand-in for Cronet's CronetMetrics (not in this repository): a request's timestamps (ms, -1 when unset) and byte counts.
package org.chromium.net.impl;

import java.time.Duration;
import java.util.Date;

public class CronetMetrics {
	/** Request start. */
	public long a = -1;
	/** DNS start and end. */
	public long b = -1;
	public long c = -1;
	/** Connect start and end. */
	public long d = -1;
	public long e = -1;
	/** SSL start and end. */
	public long f = -1;
	public long g = -1;
	/** Sending end. */
	public long h = -1;
	/** Response headers start. */
	public long l = -1;
	/** Request end. */
	public long m = -1;
	/** Whether the socket was reused. */
	public boolean n;
	/** Bytes sent and received. */
	public long q;
	public long r;

	/** The time as a date, or null when unset. */
	public static Date c(long timestamp) {
		return timestamp == -1 ? null : new Date(timestamp);
	}

	/** Time from start to end; zero when either is missing. */
	public static Duration b(Date start, Date end) {
		if (start == null || end == null) {
			return Duration.ZERO;
		}
		return Duration.ofMillis(end.getTime() - start.getTime());
	}
}
