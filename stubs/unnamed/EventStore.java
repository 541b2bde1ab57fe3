// Stand-in for datatransport EventStore (not in this repository): stored events waiting to be sent.
package unnamed;

public class EventStore {
}
