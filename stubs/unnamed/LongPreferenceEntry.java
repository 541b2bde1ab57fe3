// Stand-in for WorkManager's Preference entity (not in this repository): a long value stored under a key.
package unnamed;

public final class LongPreferenceEntry {
}
