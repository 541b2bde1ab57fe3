// Stand-in for media3 Mp4Extractor.Mp4Track (not in this repository): one track of an MP4 file and its sample table.
package unnamed;

public final class Mp4Track {
    public final TrackSampleTable sampleTable;

    public Mp4Track(TrackSampleTable sampleTable) {
        this.sampleTable = sampleTable;
    }
}
