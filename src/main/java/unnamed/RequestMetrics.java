/*
 * Holds the byte counts, latencies, protocol, migration flags and error codes of one finished
 * request. All fields are final and set in a single constructor call, so an instance is only read
 * after it is built.
 */
package unnamed;

import java.time.Duration;

/** Traffic and timing figures of one finished request, as handed to a Cronet logger. */
public final class RequestMetrics {
    /**
     * Header and body bytes are counted separately for both the request and the response, so a
     * total needs the header and body fields added together.
     */
    public final long requestHeaderBytes;
    public final long requestBodyBytes;
    public final long responseHeaderBytes;
    public final long responseBodyBytes;
    public final int httpStatusCode;
    /**
     * Latencies are java.time.Duration values rather than raw numbers, so a reader converts them,
     * for example with toMillis.
     */
    public final Duration headersLatency;
    public final Duration totalLatency;
    public final String negotiatedProtocol;
    public final boolean migrationAttempted;
    public final boolean migrationSucceeded;
    /**
     * terminalState, errorSource, outcome and the error codes below are plain ints that this class
     * neither checks nor maps, so whatever code the constructor receives is kept as is.
     */
    public final int terminalState;
    public final int callbackExceptionCount;
    public final int readCount;
    public final int writeCount;
    public final boolean bidirectional;
    public final boolean callbackThrew;
    public final int uid;
    public final int networkErrorCode;
    public final int quicErrorCode;
    public final int errorSource;
    public final int outcome;
    public final boolean socketReused;
    public final String cronetVersion;
    /**
     * The source object is stored by reference like the other object fields; the constructor makes
     * no copy.
     */
    public final MetricsSource source;
    public final Duration dnsLatency;
    public final Duration sslLatency;
    public final Duration connectLatency;
    public final Duration sendingLatency;

    /**
     * Arguments are positional in field order, and many neighbours share a type (runs of ints,
     * booleans and Durations), so swapped arguments still compile; check the order when adding or
     * moving a field.
     */
    public RequestMetrics(long requestHeaderBytes, long requestBodyBytes, long responseHeaderBytes, long responseBodyBytes, int httpStatusCode, Duration headersLatency, Duration totalLatency, String negotiatedProtocol, boolean migrationAttempted, boolean migrationSucceeded, int terminalState, int callbackExceptionCount, int readCount, int writeCount, boolean bidirectional, boolean callbackThrew, int uid, int networkErrorCode, int quicErrorCode, int errorSource, int outcome, boolean socketReused, String cronetVersion, MetricsSource source, Duration dnsLatency, Duration sslLatency, Duration connectLatency, Duration sendingLatency) {
        this.requestHeaderBytes = requestHeaderBytes;
        this.requestBodyBytes = requestBodyBytes;
        this.responseHeaderBytes = responseHeaderBytes;
        this.responseBodyBytes = responseBodyBytes;
        this.httpStatusCode = httpStatusCode;
        this.headersLatency = headersLatency;
        this.totalLatency = totalLatency;
        this.negotiatedProtocol = negotiatedProtocol;
        this.migrationAttempted = migrationAttempted;
        this.migrationSucceeded = migrationSucceeded;
        this.terminalState = terminalState;
        this.callbackExceptionCount = callbackExceptionCount;
        this.readCount = readCount;
        this.writeCount = writeCount;
        this.bidirectional = bidirectional;
        this.callbackThrew = callbackThrew;
        this.uid = uid;
        this.networkErrorCode = networkErrorCode;
        this.quicErrorCode = quicErrorCode;
        this.errorSource = errorSource;
        this.outcome = outcome;
        this.socketReused = socketReused;
        this.cronetVersion = cronetVersion;
        this.source = source;
        this.dnsLatency = dnsLatency;
        this.sslLatency = sslLatency;
        this.connectLatency = connectLatency;
        this.sendingLatency = sendingLatency;
    }
}
