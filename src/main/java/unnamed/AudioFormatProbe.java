package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import kotlin.jvm.functions.Function0;

/**
 * Whether audio in an encoding can be output directly, asked by kind: 0 through API 33's direct
 * playback support (arguments sample rate, channel mask, encoding), 1 through API 29's direct
 * playback check and 2 through the minimum AudioTrack buffer size (both encoding, sample rate,
 * channel mask).
 */
public final class AudioFormatProbe implements Function0 {
	public final int first;
	public final int second;
	public final int third;
	public final int kind;

	public AudioFormatProbe(int first, int second, int third, int kind) {
		this.first = first;
		this.second = second;
		this.third = third;
		this.kind = kind;
	}

	@Override
	public Object invoke() {
		try {
			switch (this.kind) {
				case 0:
					// For this kind, third is the encoding, first the sample rate and second the
					// channel mask.
					return AudioManager.getDirectPlaybackSupport(format(this.third, this.first, this.second), CapabilityProbe.mediaAttributes()) != AudioManager.DIRECT_PLAYBACK_NOT_SUPPORTED;
				case 1:
					// For kind 1, first is the encoding, second the sample rate and third the
					// channel mask.
					return AudioTrack.isDirectPlaybackSupported(format(this.first, this.second, this.third), CapabilityProbe.mediaAttributes());
				default:
					// Error codes from getMinBufferSize are not positive, so any of them reads as
					// unsupported.
					return AudioTrack.getMinBufferSize(this.second, this.third, this.first) > 0;
			}
		} catch (IllegalArgumentException e) {
			// Arguments that the builder or platform rejects count as unsupported.
			return Boolean.FALSE;
		}
	}

	static AudioFormat format(int encoding, int sampleRate, int channelMask) {
		return new AudioFormat.Builder().setEncoding(encoding).setSampleRate(sampleRate).setChannelMask(channelMask).build();
	}
}
