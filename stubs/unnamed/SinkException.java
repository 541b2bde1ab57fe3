// Stand-in for media3 AudioSink.InitializationException (not in this repository): the audio output could not be set up; unchecked.
package unnamed;

/**
 * Unchecked here; media3's InitializationException is a checked Exception.
 */
public class SinkException extends RuntimeException {
    public final int errorCode;

    public SinkException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
