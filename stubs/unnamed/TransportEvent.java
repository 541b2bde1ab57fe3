// Stand-in for Google datatransport EventInternal (not in this repository): one event to send.
package unnamed;

public final class TransportEvent {
    public final String name;
    public final byte[] payload;

    public TransportEvent(String name, byte[] payload) {
        this.name = name;
        this.payload = payload;
    }
}
