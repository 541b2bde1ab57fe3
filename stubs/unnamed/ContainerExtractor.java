// Stand-in for a media3 container extractor (not in this repository): holds the output it was initialised with, read by reflection.
package unnamed;

public class ContainerExtractor {
	private ExtractorOutput extractorOutput;
}
