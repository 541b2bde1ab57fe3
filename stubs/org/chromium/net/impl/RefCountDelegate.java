// Stand-in for Cronet's RefCountDelegate (not in this repository): counts callbacks still to run on the executor.
package org.chromium.net.impl;

public class RefCountDelegate {
	public int pending;

	/**
	 * Nothing runs at zero here, unlike Cronet, which calls its done callback.
	 */
	public synchronized void decrement() {
		pending--;
	}
}
