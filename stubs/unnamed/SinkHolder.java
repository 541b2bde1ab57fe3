// Stand-in for a media3 audio sink owner (not in this repository): holds the sink to release.
package unnamed;

public final class SinkHolder {
	public final AudioSink sink;

	public SinkHolder(AudioSink sink) {
		this.sink = sink;
	}
}
