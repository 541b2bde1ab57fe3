package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import kotlin.jvm.functions.Function0;

/**
 * A Boolean audio output probe chosen by kind: 7 and 10 are the gates for 48 kHz and 192 kHz
 * (no precondition), 8 and 11 ask API 33's direct playback support, 9 and 3 API 29's direct
 * playback check, for 16-bit stereo PCM at 48 kHz and 192 kHz.
 */
public final class CapabilityProbe implements Function0 {
	public final int kind;

	public CapabilityProbe(int kind) {
		this.kind = kind;
	}

	@Override
	public Object invoke() {
		switch (this.kind) {
			case 8:
				// API 33 must be checked first; below it this method does not exist.
				return directPlaybackSupport(48000);
			case 9:
				return directPlaybackSupported(48000);
			case 11:
				return directPlaybackSupport(192000);
			case 3:
				return directPlaybackSupported(192000);
			default:
				// Kinds 7 and 10, and any unknown kind, answer true without asking the platform.
				return Boolean.TRUE;
		}
	}

	static AudioFormat pcmStereo(int sampleRate) {
		return new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT).setSampleRate(sampleRate).setChannelMask(AudioFormat.CHANNEL_OUT_STEREO).build();
	}

	static AudioAttributes mediaAttributes() {
		// Every probe uses the same attributes, so its answers can be compared.
		return new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build();
	}

	/** API 33+. */
	static Boolean directPlaybackSupport(int sampleRate) {
		// Any support level other than NOT_SUPPORTED counts, offload and bitstream alike.
		return AudioManager.getDirectPlaybackSupport(pcmStereo(sampleRate), mediaAttributes()) != AudioManager.DIRECT_PLAYBACK_NOT_SUPPORTED;
	}

	/** API 29+. */
	static Boolean directPlaybackSupported(int sampleRate) {
		// Below API 29 this method does not exist.
		return AudioTrack.isDirectPlaybackSupported(pcmStereo(sampleRate), mediaAttributes());
	}
}
