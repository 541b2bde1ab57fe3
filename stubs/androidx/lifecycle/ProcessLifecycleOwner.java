// Stand-in for androidx ProcessLifecycleOwner (not in this repository): the app's process lifecycle, from counts of started and resumed activities.
package androidx.lifecycle;

import unnamed.LifecycleRegistry;

public final class ProcessLifecycleOwner {
	public static final ProcessLifecycleOwner v = new ProcessLifecycleOwner();

	/** Started activities. */
	public int n;
	/** Resumed activities. */
	public int o;
	/** Pause was sent. */
	public boolean p = true;
	/** Stop was sent. */
	public boolean q = true;
	public final LifecycleRegistry s = new LifecycleRegistry();
}
