// Stand-in for a player stream (not in this repository): a stream opened for a session.
package unnamed;

public class PlayerStream {
}
