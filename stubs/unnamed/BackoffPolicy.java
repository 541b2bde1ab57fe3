// Stand-in for WorkManager's BackoffPolicy (not in this repository): how retry delays grow.
package unnamed;

public enum BackoffPolicy {
	EXPONENTIAL,
	LINEAR
}
