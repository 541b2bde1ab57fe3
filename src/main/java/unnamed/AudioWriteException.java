/*
 * Checked exception for a failed audio output write, carrying the numeric error code and whether
 * the write may be retried.
 */
package unnamed;

public final class AudioWriteException extends Exception {
    public final boolean retryable;
    public final int errorCode;

    public AudioWriteException(int errorCode, boolean retryable) {
        super(TextUtils.withPrefix(errorCode, "AudioOutput write failed: "));
        this.retryable = retryable;
        this.errorCode = errorCode;
    }
}
