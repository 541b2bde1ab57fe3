package unnamed;

/**
 * An open database connection that statements are prepared on.
 */
public interface DatabaseHandle {
}
