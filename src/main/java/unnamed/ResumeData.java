package unnamed;

/**
 * What a paused download needs to go on: the task, its partial file, the byte to continue from and
 * the server's ETag.
 */
public final class ResumeData {
    public final DownloadTask task;
    public final String data;
    /**
     * Zero-based byte offset; the resumed request starts here rather than at zero.
     */
    public final long requiredStartByte;
    public final String eTag;

    public ResumeData(DownloadTask task, String data, long requiredStartByte, String eTag) {
        this.task = task;
        this.data = data;
        this.requiredStartByte = requiredStartByte;
        this.eTag = eTag;
    }
}
