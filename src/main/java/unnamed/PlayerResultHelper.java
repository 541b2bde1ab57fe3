/*
 * Turns an operation outcome into a Flutter MethodChannel reply. replyResult takes the throwable
 * from the outcome through ResultWrapper.exceptionOrNull and chooses the reply from it. No
 * throwable sends success with the success value, and a CancellationException sends
 * NOT_INITIALIZED. Any other throwable sends SET_PROPERTY_FAILED with failureDetails.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import java.util.LinkedHashMap;
import java.util.concurrent.CancellationException;

public abstract class PlayerResultHelper {
    public static final void replyNotInitialized(MethodChannel.Result result) {
        result.error("NOT_INITIALIZED", "Player not initialized", null);
    }

    // Bit 4 of defaultsMask resets success to null, bit 8 resets failureDetails to null.
    public static void replyResult(MethodChannel.Result result, Object outcome, Object success, LinkedHashMap failureDetails, int defaultsMask) {
        // Example: a mask of 12 has both bits set, so success replies carry null and failure
        // replies carry no details.
        if ((defaultsMask & 4) != 0) {
            success = null;
        }
        if ((defaultsMask & 8) != 0) {
            failureDetails = null;
        }
        Throwable failure = ResultWrapper.exceptionOrNull(outcome);
        if (failure == null) {
            result.success(success);
        } else {
            // A cancelled outcome is answered the same way as replyNotInitialized, and
            // failureDetails is not sent.
            if (failure instanceof CancellationException) {
                result.error("NOT_INITIALIZED", "Player not initialized", null);
                return;
            }
            result.error("SET_PROPERTY_FAILED", "MPV property write was rejected", failureDetails);
        }
    }
}
