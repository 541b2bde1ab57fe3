package unnamed;

/** Takes a request and its response. */
public interface ArgumentConsumer {
    /**
     * Receives a request together with its response and returns nothing.
     */
    void accept(Request request, Response response);
}
