// Stand-in for a media3 codec adapter factory (not in this repository): makes codec adapters.
package unnamed;

public final class MediaCodecFactory {
    public final Object owner;

    public MediaCodecFactory(Object owner) {
        this.owner = owner;
    }
}
