// Stand-in for media3 AudioProcessor.AudioFormat (not in this repository): sample rate (a), channel count (b) and encoding (c) of PCM audio.
package unnamed;

public final class AudioFormat {
    public static final AudioFormat NOT_SET = new AudioFormat(-1, -1, -1);
    public static final AudioFormat e = NOT_SET;

    public final int a;
    public final int b;
    public final int c;

    public AudioFormat(int sampleRate, int channelCount, int encoding) {
        this.a = sampleRate;
        this.b = channelCount;
        this.c = encoding;
    }

    @Override
    public String toString() {
        return "AudioFormat[sampleRate=" + a + ", channelCount=" + b + ", encoding=" + c + "]";
    }
}
