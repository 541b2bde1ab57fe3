package unnamed;

import org.chromium.net.CronetException;

/** A Cronet request that failed in the network stack, with its error code. */
public class NetworkErrorException extends CronetException {
    public final int errorCode;

    public NetworkErrorException(String message, int errorCode) {
        // The cause is always null, so only the message and errorCode are kept.
        super(message, null);
        this.errorCode = errorCode;
    }
}
