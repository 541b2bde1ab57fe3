package unnamed;

/** Gets a bound argument with a request and its response. */
public interface ConsumerTarget {
    /**
     * Receives the bound argument first, then the request and its response.
     */
    void invoke(Object argument, Request request, Response response);
}
