// Stand-in for Google datatransport's CCT backend (not in this repository): decorates events before they are stored.
package unnamed;

public final class DefaultBackend implements TransportBackend {
    /**
     * Returns the event as is, while the CCT backend adds device metadata to it.
     */
    public TransportEvent decorate(TransportEvent event) {
        return event;
    }
}
