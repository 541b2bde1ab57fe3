package unnamed;

/**
 * Cronet's UrlResponseInfo.HeaderBlock: the trailing headers of a response, handed to a stream
 * callback.
 */
public interface HeaderBlock {
}
