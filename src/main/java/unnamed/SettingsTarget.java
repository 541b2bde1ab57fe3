package unnamed;

import java.util.List;

/**
 * Settings screens that openBackgroundSettings can open, by the key Dart sends. The ordinal picks
 * the screens tried: app details, app notifications, or the download notification channel.
 */
public enum SettingsTarget {
	APP_DETAILS("app_details"),
	NOTIFICATIONS("notifications"),
	DOWNLOAD_CHANNEL("download_channel");

	/**
	 * Declaration order fixes the ordinals that choose the screens, so reordering the constants
	 * changes behaviour.
	 */
	public static final List<SettingsTarget> ENTRIES = List.of(values());

	/**
	 * This must match the key string that Dart sends.
	 */
	public final String key;

	SettingsTarget(String key) {
		this.key = key;
	}
}
