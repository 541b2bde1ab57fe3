// Stand-in for media3 TsPayloadReader.TrackIdGenerator (not in this repository): hands out the ids of a reader's tracks.
package unnamed;

public final class TrackIdGenerator {
    public final int firstTrackId;
    public final int trackIdIncrement;
    private int nextTrackId;

    public TrackIdGenerator(int firstTrackId, int trackIdIncrement) {
        this.firstTrackId = firstTrackId;
        this.trackIdIncrement = trackIdIncrement;
        this.nextTrackId = firstTrackId;
    }

    public int generateNewId() {
        int id = nextTrackId;
        nextTrackId += trackIdIncrement;
        return id;
    }
}
