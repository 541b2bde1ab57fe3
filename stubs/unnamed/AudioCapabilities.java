// Stand-in for media3 AudioCapabilities (not in this repository): which encodings the current audio output can take.
package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;

import java.util.HashSet;
import java.util.Set;

public final class AudioCapabilities {
    /**
     * Empty here, where media3's default lists 16-bit PCM.
     */
    public static final AudioCapabilities DEFAULT = new AudioCapabilities(new HashSet<>(), 8);
    public final Set<Integer> encodings;
    public final int maxChannelCount;

    public AudioCapabilities(Set<Integer> encodings, int maxChannelCount) {
        this.encodings = encodings;
        this.maxChannelCount = maxChannelCount;
    }

    /** The encodings that the connected output devices list, or the fallback when none do. */
    public static AudioCapabilities of(Context context, AudioAttributes attributes, AudioDeviceInfo routedDevice, AudioCapabilities fallback) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return fallback;
        }
        Set<Integer> found = new HashSet<>();
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            for (int encoding : device.getEncodings()) {
                found.add(encoding);
            }
        }
        return found.isEmpty() ? fallback : new AudioCapabilities(found, 8);
    }

    /** The output encoding for passing the format through undecoded, or null when the output cannot take it. */
    public Integer passthroughConfig(TrackFormat format, AudioAttributes attributes) {
        int encoding = encodingOf(format.sampleMimeType);
        if (encoding == AudioFormat.ENCODING_INVALID || !encodings.contains(encoding) || format.channelCount > maxChannelCount) {
            return null;
        }
        return encoding;
    }

    static int encodingOf(String mimeType) {
        if (mimeType == null) {
            return AudioFormat.ENCODING_INVALID;
        }
        switch (mimeType) {
            case "audio/ac3": return AudioFormat.ENCODING_AC3;
            case "audio/eac3": return AudioFormat.ENCODING_E_AC3;
            case "audio/eac3-joc": return AudioFormat.ENCODING_E_AC3_JOC;
            case "audio/vnd.dts": return AudioFormat.ENCODING_DTS;
            case "audio/vnd.dts.hd": return AudioFormat.ENCODING_DTS_HD;
            case "audio/true-hd": return AudioFormat.ENCODING_DOLBY_TRUEHD;
            default: return AudioFormat.ENCODING_INVALID;
        }
    }
}
