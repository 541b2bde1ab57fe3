package unnamed;

/**
 * The media session a playback host is attached to.
 */
public final class qb1 {
    public final Object token;

    public qb1(Object token) {
        this.token = token;
    }
}
