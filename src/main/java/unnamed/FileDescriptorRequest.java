package unnamed;

/**
 * What mpv is given to open a content uri: the uri itself when no descriptor could be opened, or
 * an "fdclose://N" url that hands mpv the descriptor to close when done.
 */
public final class FileDescriptorRequest {
    public final String url;
    /**
     * Null when no descriptor was opened and the url is the uri itself.
     */
    public final Integer fd;

    public FileDescriptorRequest(String url) {
        // No descriptor: fd stays null.
        this(url, null);
    }

    public FileDescriptorRequest(String url, Integer fd) {
        this.url = url;
        this.fd = fd;
    }

    @Override
    public String toString() {
        return "FileDescriptorRequest(url=" + url + ", fd=" + fd + ")";
    }
}
