package unnamed;

import java.io.Closeable;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine builders over the scope, and closing with a pending failure.
 */
public final class CoroutineBuilders {
    private CoroutineBuilders() {
    }

    /**
     * Starts block in a new coroutine of the scope. mask bit 1 leaves the context out, bit 2 the
     * start mode (DEFAULT).
     */
    public static CompletionSink launch(CoroutineScope scope, ContinuationOwner context, Object start, Function2 block, int mask) {
        // Bit 1 forces the empty context even when one is passed, and a null context is treated
        // the same way.
        if ((mask & 1) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        // A start value of another enum type is mapped by constant name. A name missing from
        // StartMode throws IllegalArgumentException.
        StartMode mode = (mask & 2) != 0 || start == null ? StartMode.DEFAULT
                : start instanceof StartMode ? (StartMode) start : StartMode.valueOf(((Enum<?>) start).name());
        // Scope elements come first, so the passed context overrides them on equal keys.
        ContinuationOwner newContext = scope.getCoroutineContext().plus(context);
        CompletionSink coroutine = mode.isLazy() ? new BlockingCoroutine(newContext, block) : new CompletionSink(newContext, true);
        coroutine.startWith(mode, coroutine, block);
        return coroutine;
    }

    /** The parent context with the added one; the added elements win on equal keys. */
    public static ContinuationOwner foldContexts(ContinuationOwner context, ContinuationOwner added, boolean isNewCoroutine) {
        return context.plus(added);
    }

    /**
     * Runs block in the caller's context plus context and hands its result to completion. When the
     * dispatcher changes, the block runs on the new one and the result goes back through the old
     * one, and COROUTINE_SUSPENDED is returned; otherwise the block runs here and its own result
     * is returned.
     */
    public static Object withContext(ContinuationOwner context, Function2 block, Continuation completion) {
        ContinuationOwner oldContext = completion.getContext();
        ContinuationOwner newContext = foldContexts(oldContext, context, false);
        ContextElement oldDispatcher = dispatcherOf(oldContext);
        ContextElement newDispatcher = dispatcherOf(newContext);
        Continuation resume = new Continuation() {
            @Override
            public ContinuationOwner getContext() {
                return newContext;
            }

            @Override
            public void resumeWith(Object result) {
                // With no old dispatcher, or the same one, the result is handed back on the
                // current thread.
                if (newDispatcher == oldDispatcher || oldDispatcher == null) {
                    completion.resumeWith(result);
                } else {
                    dispatch(oldDispatcher, oldContext, () -> completion.resumeWith(result));
                }
            }
        };
        Scope scope = new Scope(newContext);
        // With the same dispatcher, or none, the block runs inline and returns its own value,
        // possibly COROUTINE_SUSPENDED.
        if (newDispatcher == oldDispatcher || newDispatcher == null) {
            return block.invoke(scope, resume);
        }
        dispatch(newDispatcher, newContext, () -> {
            Object result;
            try {
                result = block.invoke(scope, resume);
            } catch (Throwable t) {
                // A throw on the other dispatcher becomes a failure result, so completion still
                // resumes.
                result = new CaughtFailure(t);
            }
            // A suspended block resumes later through resume itself; resuming now would complete
            // it twice.
            if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                resume.resumeWith(result);
            }
        });
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    private static ContextElement dispatcherOf(ContinuationOwner context) {
        ContextElement dispatcher = context.get(TaskDispatcher.KEY);
        // TaskDispatcher is checked first, so a context holding both uses it.
        return dispatcher != null ? dispatcher : context.get(CoroutineDispatcher.Key);
    }

    private static void dispatch(ContextElement dispatcher, ContinuationOwner context, Runnable block) {
        if (dispatcher instanceof TaskDispatcher) {
            ((TaskDispatcher) dispatcher).dispatch(context, block);
        } else {
            ((CoroutineDispatcher) dispatcher).dispatch(context, block);
        }
    }

    /** Closes the resource; a close failure is added to the pending one, if any. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        // With no pending failure, a close error is thrown, and an IOException is rethrown
        // unchecked.
        if (cause == null) {
            try {
                closeable.close();
            } catch (java.io.IOException e) {
                throw ObjectUtils.sneakyThrow(e);
            }
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeException) {
            // The original failure stays primary; the close error is attached to it, not thrown.
            cause.addSuppressed(closeException);
        }
    }
}
