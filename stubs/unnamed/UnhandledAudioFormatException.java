// Stand-in for media3 AudioProcessor.UnhandledAudioFormatException (not in this repository): an audio processor can't take this input format.
package unnamed;

public class UnhandledAudioFormatException extends Exception {
    public final AudioFormat inputAudioFormat;

    public UnhandledAudioFormatException(AudioFormat inputAudioFormat) {
        super("Unhandled input format: " + inputAudioFormat);
        this.inputAudioFormat = inputAudioFormat;
    }
}
