// Stand-in for media3 extractor callback (not in this repository): told of extractor events.
package unnamed;

public interface ExtractorListener {
}
