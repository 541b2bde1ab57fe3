/*
 * Cancellation handler that ties a job's cancellation to a CancellableContinuation. On
 * cancellation it gets the cause from the continuation; for a reusable continuation it first races
 * on the delegate's state slot with compare-and-swap and may hand the cause over there instead of
 * cancelling. Otherwise it cancels the continuation and, when it is not reusable, calls
 * detachChild.
 */
package unnamed;

import sun.misc.Unsafe;

public final class FutureFailure extends AbstractJob {
   public final CancellableContinuation owner;

   public FutureFailure(CancellableContinuation owner) {
      this.owner = owner;
   }

   @Override
   public final boolean isRemovable() {
      return true;
   }

   @Override
   public final void handleCancellation(Throwable exception) {
      CompletionTarget target = getJob();
      CancellableContinuation owner = this.owner;
      Throwable cause = owner.getCancellationCause(target);
      if (owner.isReusable()) {
          ReusableDelegate delegate = (ReusableDelegate) owner.delegate;
          long offset = ReusableDelegate.STATE_OFFSET;
          retry:
          while (true) {
              // A sentinel state is swapped for the cause and the method returns without
              // cancelling; an existing Throwable means a cause is already recorded, so it
              // returns; any other state is swapped for null and cancellation proceeds.
              Object state = UnsafeAccess.unsafe.getObjectVolatile(delegate, offset);
              UnsafeAtomicReference sentinel = ReusableDelegate.SENTINEL;
              if (Equality.areEqual(state, sentinel)) {
                  // hand the cause over to the pending state
                  Unsafe unsafe;
                  do {
                      unsafe = UnsafeAccess.unsafe;
                      if (unsafe.compareAndSwapObject(delegate, ReusableDelegate.STATE_OFFSET, sentinel, cause)) {
                          return;
                      }
                  } while (unsafe.getObjectVolatile(delegate, offset) == sentinel);
                  continue;
              }
              if (state instanceof Throwable) {
                  return;
              }
              Unsafe unsafe;
              do {
                  unsafe = UnsafeAccess.unsafe;
                  if (unsafe.compareAndSwapObject(delegate, ReusableDelegate.STATE_OFFSET, state, null)) {
                      break retry;
                  }
              } while (unsafe.getObjectVolatile(delegate, offset) == state);
          }
      }
      owner.cancel(cause);
      if (!owner.isReusable()) {
         owner.detachChild();
      }
   }
}
