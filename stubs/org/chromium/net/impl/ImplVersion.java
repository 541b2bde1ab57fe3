// Stand-in for Cronet's ImplVersion (not in this repository): reports the Cronet version.
package org.chromium.net.impl;

public final class ImplVersion {
	private ImplVersion() {
	}

	/**
	 * Fixed here; Cronet reports the version it was built as.
	 */
	public static String getCronetVersion() {
		return "0.0.0.0";
	}
}
