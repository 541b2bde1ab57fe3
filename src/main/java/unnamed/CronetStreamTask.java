/*
 * Runs one of several stream callbacks, chosen by the int code passed with the stream. Code 0
 * builds a metrics record for the finished stream and gives it to the stream's logger on API 26
 * and above, then lowers the request context's active request count. Codes 1 and 3 pass
 * cancellation and failure to the user callback along with the response info. Code 2 runs the
 * stored terminal runnable, and any other code reports success. The metrics branch derives byte
 * counts, durations and an outcome from the stream's response info, metrics and exception, and
 * uses zeros where data is absent.
 */
package unnamed;

import android.os.Build;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

import org.chromium.net.CronetException;
import org.chromium.net.impl.CronetBidirectionalStream;
import org.chromium.net.impl.CronetMetrics;
import org.chromium.net.impl.CronetUrlRequestContext;
import org.chromium.net.impl.ImplVersion;

public final class CronetStreamTask implements Runnable {
    public final int taskType;
    public final CronetBidirectionalStream stream;

	public CronetStreamTask(CronetBidirectionalStream cronetBidirectionalStream, int k) {
        taskType = k;
        stream = cronetBidirectionalStream;
    }

    @Override
    public final void run() {
        int i = taskType;
        CronetBidirectionalStream cronetBidirectionalStream = stream;
        switch(i)
        {
        case 0: // '\0'
        {
            CronetUrlRequestContext cronetUrlRequestContext = cronetBidirectionalStream.mRequestContext;
            // Metrics are only reported on API 26 and above, where java.time.Duration exists.
            // Older devices go straight to the count decrement.
            if(Build.VERSION.SDK_INT >= 26)
            {
                CronetLogger logger = cronetBidirectionalStream.mLogger;
                long logId = cronetUrlRequestContext.mLogId;
                int streamState = cronetBidirectionalStream.getFinishedReason();
                boolean requestFlag = cronetBidirectionalStream.mQuicConnectionMigrationAttempted;
                boolean responseFlag = cronetBidirectionalStream.mQuicConnectionMigrationSuccessful;
                ResponseInfo responseInfo = cronetBidirectionalStream.mResponseInfo;
                Map map1;
                boolean wasCached;
                int statusCode;
                String protocol;
                if(responseInfo != null)
                {
                    map1 = responseInfo.headers.getAsMap();
                    ResponseInfo currentInfo = cronetBidirectionalStream.mResponseInfo;
                    protocol = currentInfo.negotiatedProtocol;
                    statusCode = currentInfo.httpStatusCode;
                    wasCached = currentInfo.wasCached;
                } else
                {
                    map1 = Collections.EMPTY_MAP;
                    protocol = "";
                    wasCached = false;
                    statusCode = 0;
                }
                long sentBytes = cronetBidirectionalStream.mMetrics.mSentByteCount;
                long requestHeaderBytes;
                long requestBodyBytes;
                // A cached response that sent no bytes reports zero for both request header and
                // body bytes instead of estimating them from the header array.
                if(wasCached && sentBytes == 0L)
                {
                    requestBodyBytes = 0L;
                    requestHeaderBytes = 0L;
                } else
                {
                    // Request header size is estimated as the sum of the character lengths of the
                    // non-null entries in the header array; for instance "Accept" and "gzip" count
                    // 6 + 4 = 10.
                    String[] requestHeaders = cronetBidirectionalStream.mRequestHeaders;
                    requestHeaderBytes = 0L;
                    if(requestHeaders != null)
                    {
                        for(String header : requestHeaders)
                        {
                            if(header != null)
                            {
                                requestHeaderBytes += (long)header.length();
                            }
                        }
                    }
                    // The body size is whatever remains of the sent byte count, clamped at zero.
                    // 100 bytes sent with a 10-byte header estimate gives 90, while 5 bytes sent
                    // gives 0 instead of -5.
                    requestBodyBytes = Math.max(0L, sentBytes - requestHeaderBytes);
                }
                long receivedBytes = cronetBidirectionalStream.mMetrics.mReceivedByteCount;
                long responseBodyBytes;
                long responseHeaderBytes;
                // The response side works the same way. A cached response with nothing received
                // gets zeros; otherwise the total from PreconditionUtils.totalStringLength over
                // the header map is subtracted from the received count, again clamped at zero.
                if(wasCached && receivedBytes == 0L)
                {
                    responseBodyBytes = 0L;
                    responseHeaderBytes = 0L;
                } else
                {
                    responseHeaderBytes = PreconditionUtils.totalStringLength(map1);
                    responseBodyBytes = Math.max(0L, receivedBytes - responseHeaderBytes);
                }
                // Time to headers is response start minus request start in milliseconds, so 1000
                // and 1250 give 250 ms. If either timestamp converts to null, the value from
                // ExternalProcessUtils.zeroDuration is used instead.
                Duration headersDuration = CronetMetrics.toDate(cronetBidirectionalStream.mMetrics.mRequestStartMs) == null || CronetMetrics.toDate(cronetBidirectionalStream.mMetrics.mResponseStartMs) == null ? ExternalProcessUtils.zeroDuration() : Duration.ofMillis(CronetMetrics.toDate(cronetBidirectionalStream.mMetrics.mResponseStartMs).getTime() - CronetMetrics.toDate(cronetBidirectionalStream.mMetrics.mRequestStartMs).getTime());
                // Total time uses the request end instead of the response start, with the same
                // null fallback.
                Duration totalDuration = CronetMetrics.toDate(cronetBidirectionalStream.mMetrics.mRequestStartMs) == null || CronetMetrics.toDate(cronetBidirectionalStream.mMetrics.mRequestEndMs) == null ? ExternalProcessUtils.zeroDuration() : Duration.ofMillis(CronetMetrics.toDate(cronetBidirectionalStream.mMetrics.mRequestEndMs).getTime() - CronetMetrics.toDate(cronetBidirectionalStream.mMetrics.mRequestStartMs).getTime());
                CronetException cronetException = cronetBidirectionalStream.mException;
                int errorCode;
                int quicErrorCode;
                int errorSource;
                int outcome;
                // The outcome is 2 for a network or QUIC error, 1 when there is no exception, and
                // 3 for any other exception type. Only those two error types set errorCode, and
                // only the QUIC case also fills quicErrorCode and errorSource.
                if(cronetException instanceof NetworkErrorException)
                {
                    errorCode = ((NetworkErrorException)cronetException).errorCode;
                    outcome = 2;
                    quicErrorCode = 0;
                    errorSource = 0;
                } else
                if(cronetException instanceof QuicErrorException)
                {
                    // A QUIC error takes its network error code from the network error it wraps.
                    QuicErrorException quicException = (QuicErrorException)cronetException;
                    errorCode = quicException.networkError.errorCode;
                    quicErrorCode = quicException.quicErrorCode;
                    errorSource = quicException.errorSource;
                    outcome = 2;
                } else
                if(cronetException == null)
                {
                    errorCode = 0;
                    quicErrorCode = 0;
                    errorSource = 0;
                    outcome = 1;
                } else
                {
                    outcome = 3;
                    errorCode = 0;
                    quicErrorCode = 0;
                    errorSource = 0;
                }
                // The record combines the derived values with the stream's read, flush and
                // callback-exception counters, the process uid and the Cronet version. Its last
                // four durations come from CronetMetrics.durationBetween and cover DNS, SSL,
                // connect, and request start to sending start.
                RequestMetrics metrics = new RequestMetrics(requestHeaderBytes, requestBodyBytes, responseHeaderBytes, responseBodyBytes, statusCode, headersDuration, totalDuration, protocol, requestFlag, responseFlag, PreconditionUtils.convertFinishedReason(streamState), cronetBidirectionalStream.mNonfinalUserCallbackExceptionCount, cronetBidirectionalStream.mReadCount, cronetBidirectionalStream.mFlushCount, true, cronetBidirectionalStream.mFinalUserCallbackThrew, android.os.Process.myUid(), errorCode, quicErrorCode, errorSource, outcome, cronetBidirectionalStream.mMetrics.mSocketReused, ImplVersion.getCronetVersion(), MetricsSource.DEFAULT, CronetMetrics.durationBetween(CronetMetrics.toDate(cronetBidirectionalStream.mMetrics.mDnsStartMs), CronetMetrics.toDate(cronetBidirectionalStream.mMetrics.mDnsEndMs)), CronetMetrics.durationBetween(CronetMetrics.toDate(cronetBidirectionalStream.mMetrics.mSslStartMs), CronetMetrics.toDate(cronetBidirectionalStream.mMetrics.mSslEndMs)), CronetMetrics.durationBetween(CronetMetrics.toDate(cronetBidirectionalStream.mMetrics.mConnectStartMs), CronetMetrics.toDate(cronetBidirectionalStream.mMetrics.mConnectEndMs)), CronetMetrics.durationBetween(CronetMetrics.toDate(cronetBidirectionalStream.mMetrics.mRequestStartMs), CronetMetrics.toDate(cronetBidirectionalStream.mMetrics.mSendingStartMs)));
                logger.reportMetrics(logId, metrics);
            }
            // This sits outside the SDK check, so the active request count is decremented on every
            // API level.
            cronetUrlRequestContext.mActiveRequestCount.decrementAndGet();
            return;
        }

        case 1: // '\001'
            cronetBidirectionalStream.mCallback.onCanceled(cronetBidirectionalStream, cronetBidirectionalStream.mResponseInfo);
            return;

        case 2: // '\002'
            try
            {
                cronetBidirectionalStream.mTerminalRunnable.run();
            }
            catch(Exception exception1)
            {
                // An exception thrown by the task is logged and marks the stream through
                // mFinalUserCallbackThrew. The finally block still runs
                // mInflightDoneCallbackCount.decrement() on success and on failure.
                String methodName = cronetBidirectionalStream.getTerminalStateAsString();
                cronetBidirectionalStream.mFinalUserCallbackThrew = true;
                HashSet contexts = CronetUrlRequestContext.sInUseStoragePaths;
                ObjectUtils.logError("CronetUrlRequestContext", (new StringBuilder("Exception in ")).append(methodName).append(" method").toString(), exception1);
            }
            finally
            {
                cronetBidirectionalStream.mInflightDoneCallbackCount.decrement();
            }
            return;

        case 3: // '\003'
            cronetBidirectionalStream.mCallback.onFailed(cronetBidirectionalStream, cronetBidirectionalStream.mResponseInfo, cronetBidirectionalStream.mException);
            return;
        }
        // Any code outside 0 to 3 falls through the switch to the success callback.
        cronetBidirectionalStream.mCallback.onSucceeded(cronetBidirectionalStream, cronetBidirectionalStream.mResponseInfo);
    }
}
