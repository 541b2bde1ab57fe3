// Stand-in for media3 AudioSink.Listener (not in this repository): told of audio output events.
package unnamed;

public interface AudioSinkListener {
}
