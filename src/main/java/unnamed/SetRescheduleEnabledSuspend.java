/*
 * Suspend lambda that takes a Boolean and enables or disables the RescheduleReceiver component
 * through ComponentEnabler. create builds a fresh instance holding the flag, and invoke creates
 * one and runs its body at once, returning Unit.
 */
package unnamed;

import kotlin.Unit;

import android.content.Context;

import androidx.work.impl.background.systemalarm.RescheduleReceiver;

import kotlin.jvm.functions.Function2;

public final class SetRescheduleEnabledSuspend extends SuspendLambda implements Function2 {
   public boolean enabled;
   public final Context context;

   public SetRescheduleEnabledSuspend(Context context, Continuation continuation) {
      super(2, continuation);
      this.context = context;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows a failure carried in the result before changing any component state.
      ResultKt.throwOnFailure(result);
      ComponentEnabler.setComponentEnabled(this.context, RescheduleReceiver.class, this.enabled);
      return Unit.INSTANCE;
   }

   @Override
   public final Continuation create(Continuation continuation, Object value) {
      SetRescheduleEnabledSuspend lambda = new SetRescheduleEnabledSuspend(this.context, continuation);
      // The flag reaches invokeSuspend only through this field, so a lambda must be built with
      // create before it runs.
      lambda.enabled = (Boolean) value;
      return lambda;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      Boolean enabled = (Boolean) value;
      // Unboxing makes a null argument fail with NullPointerException before any work.
      enabled.booleanValue();
      SetRescheduleEnabledSuspend lambda = (SetRescheduleEnabledSuspend) create((Continuation) continuation, enabled);
      Unit unit = Unit.INSTANCE;
      // Runs the body in the calling thread and never suspends, so Unit is the only result.
      lambda.invokeSuspend(unit);
      return unit;
   }
}
