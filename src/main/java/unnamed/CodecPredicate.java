package unnamed;

import kotlin.jvm.functions.Function2;

/** Codec test (MediaCodecInfo, MIME type) used by VideoDecoderProbe; kind 8 accepts every codec. */
public final class CodecPredicate implements Function2 {
	public final int kind;

	public CodecPredicate(int kind) {
		this.kind = kind;
	}

	@Override
	public Object invoke(Object codecInfo, Object mimeType) {
		// True for every kind and argument; kind is not read.
		return Boolean.TRUE;
	}
}
