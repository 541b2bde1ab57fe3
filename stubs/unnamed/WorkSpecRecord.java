// Stand-in for WorkManager's WorkSpec.WorkInfoPojo (not in this repository): one work spec row with its constraints, tags and prerequisites.
package unnamed;

import java.util.List;

public final class WorkSpecRecord {
	public final String id;
	public final WorkState state;
	public final DataBlob output;
	public final long initialDelay;
	public final long intervalDuration;
	public final long flexDuration;
	public final ConstraintsValue constraints;
	public final int runAttemptCount;
	public final BackoffPolicy backoffPolicy;
	public final long backoffDelayDuration;
	public final long lastEnqueueTime;
	public final int periodCount;
	public final int generation;
	public final long nextScheduleTimeOverride;
	public final int stopReason;
	public final List tags;
	public final List prerequisites;

	public WorkSpecRecord(String id, WorkState state, DataBlob output, long initialDelay, long intervalDuration, long flexDuration, ConstraintsValue constraints, int runAttemptCount, BackoffPolicy backoffPolicy, long backoffDelayDuration, long lastEnqueueTime, int periodCount, int generation, long nextScheduleTimeOverride, int stopReason, List tags, List prerequisites) {
		this.id = id;
		this.state = state;
		this.output = output;
		this.initialDelay = initialDelay;
		this.intervalDuration = intervalDuration;
		this.flexDuration = flexDuration;
		this.constraints = constraints;
		this.runAttemptCount = runAttemptCount;
		this.backoffPolicy = backoffPolicy;
		this.backoffDelayDuration = backoffDelayDuration;
		this.lastEnqueueTime = lastEnqueueTime;
		this.periodCount = periodCount;
		this.generation = generation;
		this.nextScheduleTimeOverride = nextScheduleTimeOverride;
		this.stopReason = stopReason;
		this.tags = tags;
		this.prerequisites = prerequisites;
	}
}
