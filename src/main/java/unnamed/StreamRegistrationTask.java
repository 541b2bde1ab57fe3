package unnamed;

import io.flutter.plugin.common.MethodChannel;

import java.io.OutputStream;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that stores the stream under $path in the owner's streams, then completes $result with
 * $argumentsMap.
 */
public final class StreamRegistrationTask extends SuspendLambda implements Function2 {
    public final StreamWriterPlugin this$0;
    public final String $path;
    public final OutputStream $args;
    public final MethodChannel.Result $result;
    public final HashMap $argumentsMap;

    public StreamRegistrationTask(StreamWriterPlugin owner, String path, OutputStream stream, MethodChannel.Result result, HashMap argumentsMap, Continuation continuation) {
        super(2, continuation);
        this.this$0 = owner;
        this.$path = path;
        this.$args = stream;
        this.$result = result;
        this.$argumentsMap = argumentsMap;
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        MethodChannel.Result result = this.$result;
        HashMap argumentsMap = this.$argumentsMap;
        // Creates a fresh copy bound to the new continuation. All captured fields pass through
        // unchanged.
        return new StreamRegistrationTask(this.this$0, this.$path, this.$args, result, argumentsMap, continuation);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // The resume value is passed to ObjectUtils.throwOnFailure before any side effect runs.
        ObjectUtils.throwOnFailure(value);
        // register the stream under its path, then report the arguments
        this.this$0.streams.put(this.$path, this.$args);
        this.$result.success(this.$argumentsMap);
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // invoke runs the body at once on a fresh copy and returns Unit.INSTANCE, without suspending.
        StreamRegistrationTask task = (StreamRegistrationTask) create((Continuation) continuation, coroutineScope);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }
}
