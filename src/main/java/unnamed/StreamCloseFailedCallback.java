/*
 * Coroutine body that runs after closing a named output stream has failed. It drops the path's
 * entry from the plugin's streams map, so a later write or close for that path gets the "No open
 * stream" error. It then replies to the Dart call with a PluginError that carries the close
 * exception's message.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Closing the stream failed: it leaves the open streams and the call replies the error. */
public final class StreamCloseFailedCallback extends SuspendLambda implements Function2 {
    public final StreamWriterPlugin plugin;
    public final String name;
    public final MethodChannel.Result result;
    public final Exception error;

    public StreamCloseFailedCallback(StreamWriterPlugin plugin, String name, MethodChannel.Result result, Exception error, Continuation continuation) {
        super(2, continuation);
        this.plugin = plugin;
        this.name = name;
        this.result = result;
        this.error = error;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new StreamCloseFailedCallback(this.plugin, this.name, this.result, this.error, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the coroutine was resumed with a failure, this rethrows it, so the map entry stays
        // and no reply is sent.
        ResultKt.throwOnFailure(obj);
        this.plugin.streams.remove(this.name);
        this.result.error("PluginError", this.error.getMessage(), null);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance bound to the given continuation and runs its body at once
        // with Unit. The scope argument is only cast and is never used.
        StreamCloseFailedCallback callback = (StreamCloseFailedCallback) create((Continuation) obj2, (CoroutineScope) obj);
        Unit unit = Unit.INSTANCE;
        callback.invokeSuspend(unit);
        return unit;
    }
}
