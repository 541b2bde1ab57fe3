package unnamed;

import java.io.OutputStream;
import java.util.HashMap;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that stores the stream under $path in the owner's q, then completes $result with
 * $argumentsMap.
 */
public final class StreamRegistrationTask extends y72 implements Function2 {
    public final et1 this$0;
    public final String $path;
    public final OutputStream $args;
    public final io.flutter.plugin.common.a $result;
    public final HashMap $argumentsMap;

    public StreamRegistrationTask(et1 owner, String path, OutputStream stream, io.flutter.plugin.common.a result, HashMap argumentsMap, ir continuation) {
        super(2, continuation);
        this.this$0 = owner;
        this.$path = path;
        this.$args = stream;
        this.$result = result;
        this.$argumentsMap = argumentsMap;
    }

    @Override // unnamed.y72
    public final ir g(ir continuation, Object value) {
        io.flutter.plugin.common.a result = this.$result;
        HashMap argumentsMap = this.$argumentsMap;
        // Creates a fresh copy bound to the new continuation. All captured fields pass through
        // unchanged.
        return new StreamRegistrationTask(this.this$0, this.$path, this.$args, result, argumentsMap, continuation);
    }

    @Override // unnamed.y72
    public final Object i(Object value) {
        // The resume value is passed to k2.b0 before any side effect runs.
        k2.b0(value);
        // register the stream under its path, then report the arguments
        this.this$0.q.put(this.$path, this.$args);
        this.$result.c(this.$argumentsMap);
        return sg2.a;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        ur coroutineScope = (ur) scope;
        // invoke runs the body at once on a fresh copy and returns sg2.a, without suspending.
        StreamRegistrationTask task = (StreamRegistrationTask) g((ir) continuation, coroutineScope);
        sg2 unit = sg2.a;
        task.i(unit);
        return unit;
    }
}
