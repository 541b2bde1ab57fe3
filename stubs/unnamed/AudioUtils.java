// Stand-in for media3 Util's invariant case helper (not in this repository).
package unnamed;

import java.util.Locale;

public final class AudioUtils {
	private AudioUtils() {
	}

	/** The country code in upper case, locale-independent; null stays null. */
	public static String normalizeCountry(String country) {
		return country == null ? null : country.toUpperCase(Locale.US);
	}
}
