// Stand-in for media3 PlayerId (not in this repository): identifies the player that renderers belong to.
package unnamed;

public final class PlayerId {
    public static final PlayerId UNSET = new PlayerId("");
    public final String name;

    public PlayerId(String name) {
        this.name = name;
    }
}
