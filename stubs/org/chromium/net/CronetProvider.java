// Stand-in for Cronet's CronetProvider (not in this repository): no Cronet implementation is installed here, so there are no providers.
package org.chromium.net;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public abstract class CronetProvider {
	/**
	 * Always empty here, unlike Cronet, which lists the installed providers.
	 */
	public static List<CronetProvider> getAllProviders(Context context) {
		return Collections.emptyList();
	}

	public abstract String getName();

	public abstract boolean isEnabled();

	public abstract CronetEngine.Builder createBuilder();
}
