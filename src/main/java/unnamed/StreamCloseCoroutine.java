/*
 * Closes an output stream for a Flutter method call and reports the outcome. invoke creates a copy
 * bound to the scope and runs invokeSuspend once. A successful close launches StreamClosedCallback
 * on the main dispatcher. A close that throws launches StreamCloseFailedCallback with the
 * exception, both with the plugin, the stream name and the Result.
 */
package unnamed;

import kotlin.Unit;

import io.flutter.plugin.common.MethodChannel;

import java.io.OutputStream;

import kotlin.jvm.functions.Function2;

public final class StreamCloseCoroutine
extends SuspendLambda
implements Function2 {
    /**
     * The CoroutineScope stored by create, used to launch whichever callback reports the close.
     */
    public Object result;
    public final OutputStream stream;
    public final StreamWriterPlugin handler;
    public final String name;
    public final MethodChannel.Result resultHandler;

    public StreamCloseCoroutine(OutputStream outputStream, StreamWriterPlugin plugin, String name, MethodChannel.Result resultHandler, Continuation continuation) {
        super(2, continuation);
        this.stream = outputStream;
        this.handler = plugin;
        this.name = name;
        this.resultHandler = resultHandler;
    }

    @Override
    public final Continuation create(Continuation continuation, Object object) {
        StreamCloseCoroutine streamCloseCoroutine = new StreamCloseCoroutine(this.stream, this.handler, this.name, this.resultHandler, continuation);
        streamCloseCoroutine.result = object;
        return streamCloseCoroutine;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        CoroutineScope coroutineScope = (CoroutineScope) object;
        StreamCloseCoroutine streamCloseCoroutine = (StreamCloseCoroutine) this.create((Continuation) object2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        streamCloseCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        MethodChannel.Result resultHandler = this.resultHandler;
        String name = this.name;
        StreamWriterPlugin handler = this.handler;
        CoroutineScope coroutineScope = (CoroutineScope) this.result;
        // A failed resume input is rethrown before the stream is touched, so the stream stays open
        // in that case.
        ResultKt.throwOnFailure(object);
        try {
            // Only an exception thrown by close() selects the failure callback.
            this.stream.close();
            CoroutineDispatcher dispatcher = Dispatchers.defaultDispatcher;
            CoroutineBuilders.launch(coroutineScope, MainDispatcher.dispatcher, null, new StreamClosedCallback(handler, name, resultHandler, null), 2);
        } catch (Exception exception) {
            CoroutineDispatcher dispatcher = Dispatchers.defaultDispatcher;
            CoroutineBuilders.launch(coroutineScope, MainDispatcher.dispatcher, null, new StreamCloseFailedCallback(handler, name, resultHandler, exception, null), 2);
        }
        return Unit.INSTANCE;
    }
}
