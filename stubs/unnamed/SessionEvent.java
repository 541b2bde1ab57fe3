// Stand-in for a surface session event (not in this repository): an event delivered to a surface session.
package unnamed;

public class SessionEvent {
}
