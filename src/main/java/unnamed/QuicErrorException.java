package unnamed;

import org.chromium.net.CronetException;

/** A Cronet request that failed in QUIC, with the network error, QUIC code and error source. */
public class QuicErrorException extends CronetException {
    public final NetworkErrorException networkError;
    public final int quicErrorCode;
    public final int errorSource;

    public QuicErrorException(NetworkErrorException networkError, int quicErrorCode, int errorSource) {
        // The message and cause come from networkError, which must not be null or getMessage
        // throws.
        super(networkError.getMessage(), networkError);
        this.networkError = networkError;
        this.quicErrorCode = quicErrorCode;
        this.errorSource = errorSource;
    }
}
