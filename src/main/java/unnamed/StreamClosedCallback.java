/*
 * Coroutine body that runs after a named output stream has closed. It removes the path's entry
 * from the plugin's streams map and replies null to the pending Dart call. After that, a write or
 * close for the same path reports "No open stream", and open may reuse the path.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The stream closed: it leaves the open streams and the call replies null. */
public final class StreamClosedCallback extends SuspendLambda implements Function2 {
    public final StreamWriterPlugin plugin;
    public final String name;
    public final MethodChannel.Result result;

    public StreamClosedCallback(StreamWriterPlugin plugin, String name, MethodChannel.Result result, Continuation continuation) {
        super(2, continuation);
        this.plugin = plugin;
        this.name = name;
        this.result = result;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new StreamClosedCallback(this.plugin, this.name, this.result, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resumption is rethrown here, before the entry is removed or any reply is sent.
        ResultKt.throwOnFailure(obj);
        this.plugin.streams.remove(this.name);
        this.result.success(null);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance is bound to the given continuation and its body runs at once with Unit.
        // The scope is cast but not otherwise used.
        StreamClosedCallback callback = (StreamClosedCallback) create((Continuation) obj2, (CoroutineScope) obj);
        Unit unit = Unit.INSTANCE;
        callback.invokeSuspend(unit);
        return unit;
    }
}
