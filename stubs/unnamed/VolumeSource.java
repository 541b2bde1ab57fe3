// Stand-in for a media3 audio volume source (not in this repository): where the sink's volume comes from.
package unnamed;

public interface VolumeSource {
    float getVolume();
}
