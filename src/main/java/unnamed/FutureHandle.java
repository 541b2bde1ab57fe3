/*
 * Lets a Future be disposed like any other Disposable; dispose cancels it without interrupting a
 * task that has already started.
 */
package unnamed;

import java.util.concurrent.Future;

/**
 * Disposing cancels the future.
 */
public final class FutureHandle implements Disposable {
    public final Future<?> future;

    public FutureHandle(Future<?> future) {
        this.future = future;
    }

    @Override
    public void dispose() {
        future.cancel(false);
    }

    @Override
    public String toString() {
        return "DisposableFutureHandle[" + future + ']';
    }
}
