// Stand-in for Chromium's TaskRunnerImpl (not in this repository): a task runner with its native id, trace name, lock and queue.
package org.chromium.base.task;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayDeque;

public class TaskRunnerImpl {
	/** Queue of collected task runners. */
	public static final ReferenceQueue sQueue = new ReferenceQueue();

	/** Trace event name of a task run. */
	public String mTraceEvent = "TaskRunnerImpl.runTask";
	/** Native id of the runner. */
	public long mNativeTaskRunnerAndroid;
	/** Guards the queue. */
	public final Object mPreNativeTaskLock = new Object();
	/** Tasks waiting to run; null once the runner is destroyed. */
	public ArrayDeque mPreNativeTasks = new ArrayDeque();
}
