// Stand-in for Cronet's CronetEngine (not in this repository): an engine built by a provider's builder.
package org.chromium.net;

public abstract class CronetEngine {
	/** Options of the engine to build. */
	public abstract static class Builder {
		public abstract Builder enableHttp2(boolean enabled);

		public abstract Builder enableQuic(boolean enabled);

		public abstract CronetEngine build();
	}
}
