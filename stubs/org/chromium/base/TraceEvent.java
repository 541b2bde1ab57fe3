// Stand-in for Chromium's TraceEvent (not in this repository): tracing is off here, so no event is made.
package org.chromium.base;

public final class TraceEvent implements AutoCloseable {
	/** Begins a trace event; null while tracing is off. */
	public static TraceEvent scoped(String name) {
		return null;
	}

	@Override
	public void close() {
	}
}
