/*
 * Trims and lower-cases a MIME type with Locale.ROOT, then swaps a few aliases for one spelling;
 * null stays null.
 */
package unnamed;

import java.util.Locale;

/** Normalizes MIME types: lower case, and known aliases mapped to the standard name. */
public final class MimeTypeNormalizer {
    private MimeTypeNormalizer() {
    }

    public static String normalize(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        String lower = mimeType.trim().toLowerCase(Locale.ROOT);
        switch (lower) {
            // Matching is on the lower-cased text, e.g. " Application/X-MpegURL " becomes
            // "application/x-mpegurl" and returns "application/x-mpegURL", the one mixed-case
            // result.
            case "application/x-mpegurl":
                return "application/x-mpegURL";
            case "text/srt":
            case "application/srt":
                return "application/x-subrip";
            case "text/webvtt":
                return "text/vtt";
            default:
                return lower;
        }
    }
}
