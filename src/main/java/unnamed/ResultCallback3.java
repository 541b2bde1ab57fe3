/*
 * Turns a billing call's boxed outcome into a list for callback.w: a success becomes a one-element
 * list, a BillingError its three fields, and any other failure its class name, text, cause and
 * stack trace.
 */
package unnamed;

import android.util.Log;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Replies to one billing operation (kind names the operation) with a list: the result alone, or
 * the error's code, message and details.
 */
public final class ResultCallback3 implements Function1 {
    public final Cache callback;
    public final int kind;

    public ResultCallback3(Cache callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object result) {
        Object value = ((ResultWrapper) result).value;
        // exceptionOrNull gives null unless value is a CaughtFailure, so a null success value
        // still takes the success branch and yields a list holding null.
        Throwable error = ResultWrapper.exceptionOrNull(value);
        List list;
        if (error == null) {
            list = Collections.singletonList(value);
        } else if (error instanceof BillingError) {
            BillingError billingError = (BillingError) error;
            list = Arrays.asList(billingError.n, billingError.o, billingError.p);
        } else {
            // With no cause, the third string reads "Cause: null, Stacktrace: " followed by the
            // trace text.
            list = Arrays.asList(error.getClass().getSimpleName(), error.toString(),
                    "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
        }
        callback.w(list);
        return Unit.INSTANCE;
    }
}
