// Stand-in for media3 ChannelMixingMatrix (not in this repository): gains from each input channel to each output channel.
package unnamed;

public final class ChannelMixingMatrix {
    public final int inputCount;
    public final int outputCount;
    public final float[] coefficients;

    public ChannelMixingMatrix(int inputCount, int outputCount, float[] coefficients) {
        this.inputCount = inputCount;
        this.outputCount = outputCount;
        this.coefficients = coefficients;
    }
}
