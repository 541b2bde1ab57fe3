package unnamed;

import io.flutter.plugin.common.MethodChannel;

/**
 * Role depends on the constructor. With a method result: the reply of one billing operation.
 * Without: mpv's decoder options, kept as (name, value) pairs.
 */
public final class Cache {
    public MethodChannel.Result result;
    /**
     * Empty until setEntries, so toOptionString works before any pairs are set.
     */
    public java.util.List entries = java.util.Collections.emptyList();

    public Cache() {
    }

    public Cache(MethodChannel.Result result) {
        this.result = result;
    }

    /** With a context (and a page writer): the media cache of the app. */
    public android.content.Context context;
    public OpusPageWriter writer;

    public Cache(android.content.Context context) {
        this.context = context;
    }

    public Cache(android.content.Context context, OpusPageWriter writer) {
        this.context = context;
        this.writer = writer;
    }

    /** Sends the operation's reply list to Dart. */
    public void w(Object list) {
        // Only for an instance made with a result; with the other constructors result is null.
        result.success(InAppPurchasePlugin.toDart(list));
    }

    public void setEntries(java.util.List entries) {
        this.entries = entries;
    }

    /** The pairs as mpv's key-value list option: "a=1,b=2". */
    public String toOptionString() {
        StringBuilder text = new StringBuilder();
        for (Object entry : entries) {
            Pair pair = (Pair) entry;
            // A comma goes only between pairs, never before the first. Example: pairs (a, 1) and
            // (b, 2) give "a=1,b=2".
            if (text.length() > 0) {
                text.append(',');
            }
            // Names and values are written as they are; they must not contain ',' or '='.
            text.append(pair.first).append('=').append(pair.second);
        }
        return text.toString();
    }
}
