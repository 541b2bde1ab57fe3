/*
 * Each method makes a single call on the builder it is given, mutating that builder in place and
 * returning nothing. Any value the builder call returns is dropped, and argument checks are left
 * to the builder itself. Methods whose names contain Bidi take a BidirectionalStream.Builder, and
 * all the others take a UrlRequest.Builder.
 */
package unnamed;

import android.net.Network;
import android.net.http.BidirectionalStream;
import android.net.http.UploadDataProvider;
import android.net.http.UrlRequest;

import java.util.concurrent.Executor;

/**
 * Static helpers that forward settings to a {@link UrlRequest.Builder} or {@link BidirectionalStream.Builder}.
 */
public abstract class RequestBuilderHelper {
    public static void setBidiTrafficStatsTag(final BidirectionalStream.Builder urlRequest, final int tag)
    {
        urlRequest.setTrafficStatsTag(tag);
    }

    public static void setUrlTrafficStatsTag(final UrlRequest.Builder urlRequest, final int tag)
    {
        urlRequest.setTrafficStatsTag(tag);
    }

    public static void setDirectExecutorAllowed(final UrlRequest.Builder urlRequest, final boolean allowed) { urlRequest.setDirectExecutorAllowed(allowed); }

    public static void setBidiTrafficStatsUid(final BidirectionalStream.Builder urlRequest, final int uid)
    {
        urlRequest.setTrafficStatsUid(uid);
    }

    public static void setBidiPriority(final BidirectionalStream.Builder builder, final int priority)
    {
        builder.setPriority(priority);
    }

    public static void setBidiHttpMethod(final BidirectionalStream.Builder builder, final String method)
    {
        builder.setHttpMethod(method);
    }

    /**
     * Each call forwards one header name and value pair; repeated calls forward each pair in turn.
     */
    public static void addBidiHeader(final BidirectionalStream.Builder builder, final String header, final String value)
    {
        builder.addHeader(header, value);
    }

    public static void setBidiDelayHeadersUntilFirstFlush(final BidirectionalStream.Builder builder, final boolean enabled)
    {
        builder.setDelayRequestHeadersUntilFirstFlushEnabled(enabled);
    }

    public static void setUrlPriority(final UrlRequest.Builder builder, final int priority)
    {
        builder.setPriority(priority);
    }

    /**
     * The provider and the executor are forwarded together in one call.
     */
    public static void setUploadDataProvider(final UrlRequest.Builder builder, final UploadDataProvider dataProvider, final Executor executor)
    {
        builder.setUploadDataProvider(dataProvider, executor);
    }

    public static void bindToNetwork(final UrlRequest.Builder urlRequest, final Network network)
    {
        urlRequest.bindToNetwork(network);
    }

    public static void setUrlHttpMethod(final UrlRequest.Builder builder, final String method)
    {
        builder.setHttpMethod(method);
    }

    public static void addUrlHeader(final UrlRequest.Builder builder, final String header, final String value)
    {
        builder.addHeader(header, value);
    }

    public static void setCacheDisabled(final UrlRequest.Builder builder, final boolean disabled)
    {
        builder.setCacheDisabled(disabled);
    }
}
