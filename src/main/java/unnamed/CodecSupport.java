package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;

/**
 * Which audio codecs and encodings the player can pass through (bitstream) and what the device
 * output accepts.
 */
public final class CodecSupport {
    /**
     * The passthrough encodings (AudioFormat encoding in index) and the order the sink tries raw and
     * IEC 61937 carrier output in.
     */
    public static final List descriptors = Arrays.asList(
            new TrackDescriptor("AC3", AudioFormat.ENCODING_AC3, null, PassthroughOrder.RAW_THEN_CARRIER),
            new TrackDescriptor("E-AC3", AudioFormat.ENCODING_E_AC3, null, PassthroughOrder.RAW_THEN_CARRIER),
            new TrackDescriptor("DTS", AudioFormat.ENCODING_DTS, null, PassthroughOrder.RAW_THEN_CARRIER),
            new TrackDescriptor("DTS-HD", AudioFormat.ENCODING_DTS_HD, null, PassthroughOrder.CARRIER_THEN_RAW),
            new TrackDescriptor("TrueHD", AudioFormat.ENCODING_DOLBY_TRUEHD, null, PassthroughOrder.CARRIER_THEN_RAW),
            new TrackDescriptor("E-AC3-JOC", AudioFormat.ENCODING_E_AC3_JOC, null, PassthroughOrder.CARRIER_THEN_RAW));

    /**
     * Matched exactly and case-sensitively by isPassthroughMime.
     */
    private static final Set<String> PASSTHROUGH_MIMES = new HashSet<>(Arrays.asList(
            "audio/ac3", "audio/eac3", "audio/eac3-joc", "audio/vnd.dts", "audio/vnd.dts.hd", "audio/true-hd"));

    private CodecSupport() {
    }

    /** True for the MIME types of codecs that can be passed through. */
    public static boolean isPassthroughMime(String mimeType) {
        return PASSTHROUGH_MIMES.contains(mimeType);
    }

    /** Same as isPassthroughMime. */
    public static boolean isPassthroughCodec(String mimeType) {
        return isPassthroughMime(mimeType);
    }

    /** True for the linear PCM encodings. */
    public static boolean isPcmEncoding(int encoding) {
        // Any encoding not listed, ENCODING_INVALID and ENCODING_DEFAULT included, returns false.
        switch (encoding) {
            case AudioFormat.ENCODING_PCM_8BIT:
            case AudioFormat.ENCODING_PCM_16BIT:
            case AudioFormat.ENCODING_PCM_FLOAT:
            case AudioFormat.ENCODING_PCM_24BIT_PACKED:
            case AudioFormat.ENCODING_PCM_32BIT:
            case 0x10000000: // 16-bit big endian
            case 0x50000000: // 24-bit big endian
            case 0x60000000: // 32-bit big endian
                return true;
            default:
                return false;
        }
    }

    /** True when the output runs in an encoded (bitstream) format rather than PCM. */
    public static boolean isOutputSupported(Integer encoding) {
        // null gives false; any non-PCM value gives true, even one not in descriptors.
        return encoding != null && !isPcmEncoding(encoding);
    }

    /** An audio track may be kept for reuse only for PCM output. */
    public static boolean isReusable(int encoding) {
        // A track with encoded output is never kept for reuse.
        return isPcmEncoding(encoding);
    }

    /** True when the device has a decoder for DTS-HD. */
    public static boolean supportsDtsHd(Context context) {
        // ALL_CODECS, not only REGULAR_CODECS, so secure and tunneled decoders count too.
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            // Only decoders count; an encoder for the type does not.
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                // The type is matched without regard to case.
                if (type.equalsIgnoreCase("audio/vnd.dts.hd")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** True when an HDMI output (where a receiver may decode the bitstream) is connected. */
    public static boolean checkDeviceSupport(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // No audio service counts as no HDMI output.
        if (audioManager == null) {
            return false;
        }
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            int type = device.getType();
            // Only HDMI, HDMI ARC and HDMI eARC count; other outputs such as USB or Bluetooth do
            // not.
            if (type == AudioDeviceInfo.TYPE_HDMI || type == AudioDeviceInfo.TYPE_HDMI_ARC || type == AudioDeviceInfo.TYPE_HDMI_EARC) {
                return true;
            }
        }
        return false;
    }

    /** True when a PCM track at the sample rate and channel count can be created. */
    public static boolean supportsOutput(Context context, int sampleRate, int channelCount) {
        // Any count other than 1 is probed as stereo, so 6 channels is tested as a two-channel
        // track.
        int channelMask = channelCount == 1 ? AudioFormat.CHANNEL_OUT_MONO : AudioFormat.CHANNEL_OUT_STEREO;
        try {
            // getMinBufferSize returns a negative error code for unsupported parameters, so only a
            // positive size counts.
            return AudioTrack.getMinBufferSize(sampleRate, channelMask, AudioFormat.ENCODING_PCM_16BIT) > 0;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * The answer of the probe for the SDK: API 33's, API 29's, or below 29 the buffer-size probe
     * limited to the encodings tried raw first.
     */
    public static Object selectBySdk(int sdk, Function0 api33Probe, Function0 api29Probe, Function0 bufferProbe, Function0 rawFirstProbe) {
        // Checked from the highest SDK down; only one probe path runs.
        if (sdk >= 33) {
            return api33Probe.invoke();
        }
        if (sdk >= 29) {
            return api29Probe.invoke();
        }
        // Short-circuits: rawFirstProbe runs only when bufferProbe gave true. Both must return
        // non-null Booleans.
        return (Boolean) bufferProbe.invoke() && (Boolean) rawFirstProbe.invoke();
    }
}
