package unnamed;

/** Information on the client that sends a log request. */
public abstract class ClientInfo {
}
