// Stand-in for media3 SeekParameters (not in this repository): how far a seek may move to a sync point.
package unnamed;

public class SeekParameters {
}
