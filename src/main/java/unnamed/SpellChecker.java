package unnamed;

import io.flutter.plugin.common.a;

/**
 * Checks the spelling of a text; the result gets the suggestion spans.
 */
public interface SpellChecker {
    void initiateSpellCheck(String locale, String text, a result);
}
