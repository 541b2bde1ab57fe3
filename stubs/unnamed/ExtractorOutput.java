// Stand-in for media3 ExtractorOutput (not in this repository): receives an extractor's tracks and seek map.
package unnamed;

public interface ExtractorOutput {
    SampleOutput track(int id, int type);

    void endTracks();

    void setSeekMap(ResultBuilder seekMap);
}
