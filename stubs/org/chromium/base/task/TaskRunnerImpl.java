// Stand-in for Chromium's TaskRunnerImpl (not in this repository): a task runner with its native id.
package org.chromium.base.task;

import java.lang.ref.ReferenceQueue;

public class TaskRunnerImpl {
	/** Queue of collected task runners. */
	public static final ReferenceQueue w = new ReferenceQueue();

	/** Native id of the runner. */
	public long q;
}
