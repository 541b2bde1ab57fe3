package unnamed;

/** The response to a Request. */
public class Response {
}
