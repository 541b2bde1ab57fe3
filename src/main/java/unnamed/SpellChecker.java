package unnamed;

import io.flutter.plugin.common.MethodChannel;

/**
 * Checks the spelling of a text; the result gets the suggestion spans.
 */
public interface SpellChecker {
    /**
     * The result must be answered exactly once, with either success or error.
     */
    void initiateSpellCheck(String locale, String text, MethodChannel.Result result);
}
