/*
 * Runs a suspend lambda as this coroutine's own body. The constructor binds the lambda to this
 * object as its completion, and run starts it with Unit on its intercepted continuation. A failure
 * is unwrapped from SuspendException, passed to resumeWith as a CaughtFailure and then rethrown
 * unchecked.
 */
package unnamed;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class BlockingCoroutine extends CompletionSink {
    public final Continuation continuation;

    public BlockingCoroutine(ContinuationOwner owner, Function2 function) {
        super(owner, false);
        this.continuation = ((BaseContinuationImpl) function).create(this, this);
    }

    @Override
    public final void run() {
        try {
            CursorUtils.resumeCancellable(MathUtils.intercepted(this.continuation), Unit.INSTANCE);
        } catch (Throwable th) {
            Throwable th2 = th;
            if (th2 instanceof SuspendException) {
                th2 = ((SuspendException) th2).cause;
            }
            resumeWith(new CaughtFailure(th2));
            throw sneakyThrow(th2);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
