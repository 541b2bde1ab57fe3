/*
 * Handles Flutter method-channel calls for spell checking by forwarding the one supported method
 * to the holder's SpellChecker and answering other methods as not implemented.
 */
package unnamed;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;

public final class SpellCheckMethodHandler implements MethodChannel.MethodCallHandler {
  public final StreamHolder holder;

  public SpellCheckMethodHandler(StreamHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
    // With no spell checker the call returns without replying at all, neither a result nor an
    // error.
    if (((SpellChecker) this.holder.spellChecker) == null) return;
    String string = call.method;
    Object args = call.arguments;
    string.getClass();
    if (string.equals("SpellCheck.initiateSpellCheck")) {
      try {
        // Arguments arrive as a list holding locale and then text. The checker gets result and
        // replies through it, and only an IllegalStateException is turned into an "error" reply.
        final ArrayList<String> list = (ArrayList<String>) args;
        String locale = list.get(0);
        String text = list.get(1);
        ((SpellChecker) this.holder.spellChecker).initiateSpellCheck(locale, text, result);
      } catch (IllegalStateException e) {
        result.error("error", e.getMessage(), null);
      }
    } else {
      result.notImplemented();
    }
  }
}
