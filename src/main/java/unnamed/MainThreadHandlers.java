/*
 * Creates Handlers whose messages are asynchronous where the platform allows. At class load it
 * tries to wrap a main-looper Handler in a LooperDispatcher, catching any failure as a
 * FailureResult.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;

public abstract class MainThreadHandlers {
  private static volatile Choreographer choreographer;

  // Builds the main-thread dispatcher; a failure leaves it unset
  static {
    Object result;
    try {
      result = new LooperDispatcher(createHandler(Looper.getMainLooper()), false);
    } catch (Throwable e) {
      result = new FailureResult(e);
    }
    LooperDispatcher mainDispatcher = (LooperDispatcher) (result instanceof FailureResult ? null : result);
  }

  /**
   * Below API 28 it reflects on the Handler constructor that takes a boolean and passes true,
   * falling back to a plain Handler if that constructor is absent. From API 28 it calls
   * createAsync reflectively.
   */
  public static final Handler createHandler(Looper looper) {
    try {
      if (Build.VERSION.SDK_INT < 28) {
        Constructor<Handler> constructor;
        try {
          constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class);
        } catch (NoSuchMethodException e) {
          return new Handler(looper);
        }
        return constructor.newInstance(looper, null, Boolean.TRUE);
      } else {
        Object handler = Handler.class.getDeclaredMethod("createAsync", Looper.class).invoke(null, looper);
        return (Handler) handler;
      }
    } catch (Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  /**
   * The erased type parameter lets any Throwable escape unchecked; the return type only lets
   * callers write throw.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
