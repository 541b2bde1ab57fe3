/*
 * Thin static wrappers over android.os.Trace: they begin and end async sections, each keyed by a
 * name and an int cookie, and report whether tracing is enabled.
 */
package unnamed;

import android.os.Trace;

public abstract class AsyncTrace {
  public static void beginAsyncTrace(int i, String str) {
    Trace.beginAsyncSection(str, i);
  }

  public static void endAsyncTrace(int i, String str) {
    Trace.endAsyncSection(str, i);
  }

  public static boolean isTracing() {
    return Trace.isEnabled();
  }
}
