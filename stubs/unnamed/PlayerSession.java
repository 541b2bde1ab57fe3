// Stand-in for a player session (not in this repository): the session a stream is opened for.
package unnamed;

public class PlayerSession {
}
