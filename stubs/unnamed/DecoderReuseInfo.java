// Stand-in for media3 DecoderReuseEvaluation (not in this repository): whether a decoder could be reused for a new format.
package unnamed;

public final class DecoderReuseInfo {
    public final String decoderName;
    public final int result;

    public DecoderReuseInfo(String decoderName, int result) {
        this.decoderName = decoderName;
        this.result = result;
    }
}
