package unnamed;

/**
 * The media session a playback host is attached to.
 */
public final class MediaSessionHandle {
    public final Object token;

    public MediaSessionHandle(Object token) {
        // The token is set once at construction and never replaced.
        this.token = token;
    }
}
