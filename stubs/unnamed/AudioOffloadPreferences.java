// Stand-in for media3 AudioOffloadPreferences (not in this repository): how audio offload is preferred.
package unnamed;

public final class AudioOffloadPreferences {
    public static final AudioOffloadPreferences DEFAULT = new AudioOffloadPreferences();
}
