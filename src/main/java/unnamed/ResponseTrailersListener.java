package unnamed;

/** The trailing headers of a response, handed to a stream callback. */
public interface ResponseTrailersListener {
}
