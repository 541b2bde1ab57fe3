/*
 * Base for audio processors that configure formats in two stages. configure asks the subclass for
 * an output format and holds both formats as pending, and flush makes them the current formats and
 * drops any unread output. Subclasses write results into the buffer returned by
 * replaceOutputBuffer, and callers drain it through getOutput. queueEndOfStream together with
 * drained output makes the processor ended, and reset returns every format to NOT_SET.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class BaseAudioProcessor implements Track {
    public ByteBuffer buffer;
    public AudioFormat inputAudioFormat;
    public boolean inputEnded;
    public AudioFormat outputAudioFormat;
    public ByteBuffer outputBuffer;
    /**
     * Pending formats hold the result of the latest configure call until the next flush copies
     * them into the current ones.
     */
    public AudioFormat pendingInputAudioFormat;
    public AudioFormat pendingOutputAudioFormat;

    public BaseAudioProcessor() {
        ByteBuffer byteBuffer = Track.EMPTY_BUFFER;
        this.outputBuffer = byteBuffer;
        AudioFormat notSet = AudioFormat.NOT_SET;
        this.inputAudioFormat = notSet;
        this.outputAudioFormat = notSet;
        this.pendingInputAudioFormat = notSet;
        this.pendingOutputAudioFormat = notSet;
        this.buffer = byteBuffer;
    }

    @Override
    public boolean isActive() {
        // Checks the pending output format, so a processor counts as active right after configure,
        // before any flush.
        return this.pendingOutputAudioFormat != AudioFormat.NOT_SET;
    }

    @Override
    public ByteBuffer getOutput() {
        // Hands over the output only once: a second call with no new output in between returns
        // EMPTY_BUFFER.
        ByteBuffer byteBuffer = this.outputBuffer;
        this.outputBuffer = Track.EMPTY_BUFFER;
        return byteBuffer;
    }

    @Override
    public final void flush(StreamMetadata metadata) {
        this.outputBuffer = Track.EMPTY_BUFFER;
        this.inputEnded = false;
        // A flush applies the pending formats so they become the formats now configured.
        this.inputAudioFormat = this.pendingInputAudioFormat;
        this.outputAudioFormat = this.pendingOutputAudioFormat;
        onFlush();
    }

    @Override
    public final AudioFormat configure(AudioFormat format) throws UnhandledAudioFormatException {
        this.pendingInputAudioFormat = format;
        this.pendingOutputAudioFormat = onConfigure(format);
        // If onConfigure returns NOT_SET, the caller gets NOT_SET back, which marks this processor
        // as inactive for that input.
        return isActive() ? this.pendingOutputAudioFormat : AudioFormat.NOT_SET;
    }

    @Override
    public final void queueEndOfStream() {
        this.inputEnded = true;
        onQueueEndOfStream();
    }

    public void onFlush() {
    }

    public abstract AudioFormat onConfigure(AudioFormat format) throws UnhandledAudioFormatException;

    public void onQueueEndOfStream() {
    }

    public void onReset() {
    }

    /**
     * Keeps one scratch buffer. With capacity 4096, a request for 8192 allocates a new direct
     * buffer in native byte order, while a request for 1024 reuses the old one, cleared so its
     * limit is the full 4096.
     */
    public final ByteBuffer replaceOutputBuffer(int i) {
        if (this.buffer.capacity() < i) {
            this.buffer = ByteBuffer.allocateDirect(i).order(ByteOrder.nativeOrder());
        } else {
            ((Buffer) this.buffer).clear();
        }
        ByteBuffer byteBuffer = this.buffer;
        this.outputBuffer = byteBuffer;
        return byteBuffer;
    }

    @Override
    public final void reset() {
        this.outputBuffer = Track.EMPTY_BUFFER;
        this.inputEnded = false;
        // Dropping the scratch buffer means the next replaceOutputBuffer call allocates a new one.
        this.buffer = Track.EMPTY_BUFFER;
        this.inputAudioFormat = AudioFormat.NOT_SET;
        this.outputAudioFormat = AudioFormat.NOT_SET;
        this.pendingInputAudioFormat = AudioFormat.NOT_SET;
        this.pendingOutputAudioFormat = AudioFormat.NOT_SET;
        onReset();
    }

    @Override
    public boolean isEnded() {
        // Ended only after end of stream is queued and getOutput has taken the last output.
        return this.inputEnded && this.outputBuffer == Track.EMPTY_BUFFER;
    }
}
