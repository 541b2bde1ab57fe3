// Stand-in for androidx ProcessLifecycleOwner (not in this repository): the app's process lifecycle, from counts of started and resumed activities.
package androidx.lifecycle;

import unnamed.LifecycleRegistry;

public final class ProcessLifecycleOwner {
	public static final ProcessLifecycleOwner newInstance = new ProcessLifecycleOwner();

	/** Started activities. */
	public int startedCounter;
	/** Resumed activities. */
	public int resumedCounter;
	/** Pause was sent. */
	public boolean pauseSent = true;
	/** Stop was sent. */
	public boolean stopSent = true;
	public final LifecycleRegistry registry = new LifecycleRegistry();
}
