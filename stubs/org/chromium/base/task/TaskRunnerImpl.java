// Stand-in for Chromium's TaskRunnerImpl (not in this repository): a task runner with its native id, trace name, lock and queue.
package org.chromium.base.task;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayDeque;

public class TaskRunnerImpl {
	/** Queue of collected task runners. */
	public static final ReferenceQueue w = new ReferenceQueue();

	/** Trace event name of a task run. */
	public String o = "TaskRunnerImpl.runTask";
	/** Native id of the runner. */
	public long q;
	/** Guards the queue. */
	public final Object s = new Object();
	/** Tasks waiting to run; null once the runner is destroyed. */
	public ArrayDeque u = new ArrayDeque();
}
