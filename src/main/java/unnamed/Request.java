package unnamed;

/** A request passed to a ResultListener. */
public class Request {
}
