package unnamed;

import java.util.Locale;

/** MIME type helpers of the audio path. */
public final class MimeHelper {
    private MimeHelper() {
    }

    /** The MIME type in lower case, or null. */
    public static String normalize(String mimeType) {
        // Surrounding whitespace is trimmed too, but unlike MimeTypeNormalizer no aliases are
        // mapped.
        return mimeType != null ? mimeType.trim().toLowerCase(Locale.ROOT) : null;
    }
}
