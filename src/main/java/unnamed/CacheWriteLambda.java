/*
 * Two-argument suspend lambda that converts the captured DocumentFileInfo with
 * ThumbnailPlugin.toMap and sends the map as a successful reply on a Flutter MethodChannel result.
 * invoke builds a fresh instance through create, bound to the given continuation, and runs
 * invokeSuspend at once, so the reply is sent during invoke.
 */
package unnamed;

import kotlin.Unit;

import java.util.Map;

import kotlin.jvm.functions.Function2;

import io.flutter.plugin.common.MethodChannel;

public final class CacheWriteLambda extends SuspendLambda implements Function2 {
    public final DocumentFileInfo file;
    public final ThumbnailPlugin store;
    public final MethodChannel.Result result;

    public CacheWriteLambda(MethodChannel.Result result, ThumbnailPlugin store,
                            DocumentFileInfo file, Continuation continuation) {
        super(2, continuation);
        this.result = result;
        this.store = store;
        this.file = file;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new CacheWriteLambda(this.result, this.store, this.file, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resumption value is rethrown here, before any reply is sent.
        ResultKt.throwOnFailure(obj);
        DocumentFileInfo documentFile = this.file;
        Map map = ThumbnailPlugin.toMap(documentFile);
        this.result.success(map);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CacheWriteLambda) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }
}
