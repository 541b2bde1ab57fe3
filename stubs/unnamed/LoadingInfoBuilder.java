// Stand-in for media3 LoadingInfo.Builder (not in this repository): the values of a loading request.
package unnamed;

public final class LoadingInfoBuilder {
    public long startTime;
    public float speed = 1f;
    public long endTime = -9223372036854775807L;
}
