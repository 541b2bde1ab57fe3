// Stand-in for a pending event (not in this repository): an event waiting to be delivered.
package unnamed;

public class PendingEvent {
}
