package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** Notification channel calls that need API 26. */
public final class NotificationApi26 {
	/** Id of the background downloader's notification channel. */
	public static final String DOWNLOAD_CHANNEL_ID = "background_downloader";

	private NotificationApi26() {
	}

	/** The download channel, or null when it has not been created. */
	public static NotificationChannel getDownloadChannel(NotificationManager manager) {
		// getNotificationChannel exists only from API 26, so check the SDK level before calling
		// this.
		return manager.getNotificationChannel(DOWNLOAD_CHANNEL_ID);
	}
}
