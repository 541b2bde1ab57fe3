/*
 * Answers a spell-check call by handing the text to a system spell checker session and replying
 * later through the stored MethodChannel result. initiateSpellCheck keeps one session per locale,
 * closing and reopening it when the locale changes, and records the caller's result in
 * pendingResult before asking for sentence suggestions. The system's onGetSentenceSuggestions
 * callback takes and clears that result, then turns each misspelled range into a map. A call made
 * while a result is pending is refused with an error, so at most one request is in flight.
 */
package unnamed;

import android.content.Context;
import android.view.textservice.SentenceSuggestionsInfo;
import android.view.textservice.SpellCheckerSession;
import android.view.textservice.SuggestionsInfo;
import android.view.textservice.TextInfo;
import android.view.textservice.TextServicesManager;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Spell checker backed by the system's text services: each misspelled range is answered as
 * {startIndex, endIndex, suggestions}. One check runs at a time.
 */
public final class SystemSpellChecker implements SpellChecker, SpellCheckerSession.SpellCheckerSessionListener {
    /**
     * Upper bound on suggestions the service is asked for per misspelled range.
     */
    private static final int MAX_SUGGESTIONS = 5;

    private final TextServicesManager textServices;
    private SpellCheckerSession session;
    /**
     * Shared between initiateSpellCheck and the callback; non-null exactly while a request awaits
     * its answer.
     */
    private MethodChannel.Result pendingResult;
    /**
     * Locale the current session was opened for, compared to decide whether the session can be
     * reused.
     */
    private String pendingLocale;

    public SystemSpellChecker(Context context) {
        this.textServices = (TextServicesManager) context.getSystemService(Context.TEXT_SERVICES_MANAGER_SERVICE);
    }

    @Override
    public void initiateSpellCheck(String locale, String text, MethodChannel.Result result) {
        // Refusing here keeps the earlier caller's result from being overwritten before it is
        // answered.
        if (pendingResult != null) {
            result.error("error", "Previous spell check request still pending.", null);
            return;
        }
        // Reopen when there is no session yet (including after a failed open) or the locale
        // differs from the session's.
        if (session == null || !locale.equals(pendingLocale)) {
            if (session != null) {
                session.close();
            }
            session = openSession(locale);
            pendingLocale = locale;
        }
        // openSession yields null when the system has no text services or refuses the locale.
        if (session == null) {
            result.error("error", "No spell checker service is available.", null);
            return;
        }
        // Stored before the request so the callback, which may run later, finds the caller to
        // answer.
        pendingResult = result;
        session.getSentenceSuggestions(new TextInfo[] {new TextInfo(text)}, MAX_SUGGESTIONS);
    }

    /** A session of the system spell checker for the locale, or null when the system has none. */
    private SpellCheckerSession openSession(String locale) {
        if (textServices == null) {
            return null;
        }
        try {
            return textServices.newSpellCheckerSession(null, Locale.forLanguageTag(locale), this, true);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Left empty because requests go through getSentenceSuggestions.
     */
    @Override
    public void onGetSuggestions(SuggestionsInfo[] results) {
    }

    @Override
    public void onGetSentenceSuggestions(SentenceSuggestionsInfo[] results) {
        MethodChannel.Result result = pendingResult;
        // Cleared first so a new request can start, and a repeated callback finds null and
        // returns.
        pendingResult = null;
        if (result == null) {
            return;
        }
        ArrayList<HashMap<String, Object>> spans = new ArrayList<>();
        // Only the first entry is read, matching the single TextInfo sent.
        if (results != null && results.length > 0 && results[0] != null) {
            SentenceSuggestionsInfo info = results[0];
            for (int i = 0; i < info.getSuggestionsCount(); i++) {
                SuggestionsInfo s = info.getSuggestionsInfoAt(i);
                int count = s.getSuggestionsCount();
                // Ranges without suggestions are not reported.
                if (count <= 0) {
                    continue;
                }
                ArrayList<String> suggestions = new ArrayList<>();
                for (int j = 0; j < count; j++) {
                    suggestions.add(s.getSuggestionAt(j));
                }
                HashMap<String, Object> span = new HashMap<>();
                int start = info.getOffsetAt(i);
                span.put("startIndex", start);
                // End is inclusive: a word at offset 4 with length 5 gives startIndex 4 and
                // endIndex 8.
                span.put("endIndex", start + info.getLengthAt(i) - 1);
                span.put("suggestions", suggestions);
                spans.add(span);
            }
        }
        // An empty list is sent when nothing is misspelled or the service returned nothing.
        result.success(spans);
    }
}
