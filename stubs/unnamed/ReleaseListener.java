// Stand-in for media3 DefaultAudioSink's AudioTrack release listener (not in this repository).
package unnamed;

public interface ReleaseListener {
    void onReleased();
}
