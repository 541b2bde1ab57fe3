// Stand-in for media3 AudioSink.WriteException (not in this repository): writing to the audio output failed.
package unnamed;

public class SinkWriteException extends Exception {
    public final int errorCode;

    public SinkWriteException(int errorCode) {
        super("AudioTrack write failed: " + errorCode);
        this.errorCode = errorCode;
    }
}
