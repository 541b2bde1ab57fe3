// Stand-in for media3 AudioSink as a renderers factory hands it out (not in this repository).
package unnamed;

public interface AudioOutput {
}
