// Stand-in for Google datatransport TransportContext (not in this repository): the backend an event goes to.
package unnamed;

public final class TransportContext {
    public final String backendName;

    public TransportContext(String backendName) {
        this.backendName = backendName;
    }
}
