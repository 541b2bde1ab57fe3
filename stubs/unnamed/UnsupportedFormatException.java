// Stand-in for a media3 unsupported-format failure (not in this repository): the input format can't be processed.
package unnamed;

public class UnsupportedFormatException extends UnhandledAudioFormatException {
    public UnsupportedFormatException(AudioFormat inputAudioFormat) {
        super(inputAudioFormat);
    }
}
