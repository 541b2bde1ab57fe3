/*
 * A job that stays active and cannot be cancelled: cancellation requests are ignored, and each
 * completion or child handle it hands out is the shared NoOpHandle. Waiting on it or asking for
 * its cancellation cause throws instead, since it never completes.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function1;

public final class NonCancellableJob extends ContextElement implements JobHandle {
  /**
   * One shared instance, keyed by JobKey.INSTANCE.
   */
  public static final NonCancellableJob INSTANCE = new NonCancellableJob(JobKey.INSTANCE);

  @Override
  public final Disposable attachHandle(boolean z, boolean z2, CompletionCallback handler) {
      return NoOpHandle.INSTANCE;
  }

  @Override
  public final Disposable invokeOnCompletion(Function1 function1) {
      return NoOpHandle.INSTANCE;
  }

  @Override
  public final boolean isActive() {
      return true;
  }

  @Override
  public final void cancel(CancellationException cancellationException) {
  }

  @Override
  public final boolean isCancelled() {
      return false;
  }

  @Override
  public final Object awaitResult(SuspendBlock r) {
      throw new UnsupportedOperationException("This job is always active");
  }

  @Override
  public final ChildLink registerHandle(ChildJobRef child) {
      return NoOpHandle.INSTANCE;
  }

  @Override
  public final boolean start() {
      // false tells the caller this call did not start the job, since it is already active.
      return false;
  }

  @Override
  public final String toString() {
      return "NonCancellable";
  }

  @Override
  public final CancellationException getCancellationException() {
      throw new IllegalStateException("This job is always active");
  }

  public NonCancellableJob(ContextKey key) {
      super(key);
  }
}
