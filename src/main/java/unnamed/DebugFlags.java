package unnamed;

/** Debug switches of the players. */
public final class DebugFlags {
}
