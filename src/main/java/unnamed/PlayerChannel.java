package unnamed;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

/**
 * Sends the media session's commands (PlayerCommands) to Dart as "mediaCommand" calls on the
 * player's channel, always from the main thread.
 */
public final class PlayerChannel {
	public static final String METHOD = "mediaCommand";

	public final MethodChannel channel;
	public final Handler mainHandler = new Handler(Looper.getMainLooper());

	public PlayerChannel(MethodChannel channel) {
		this.channel = channel;
	}

	public void send(Map command) {
		// Calls the channel directly on the main thread; otherwise the call is posted to it.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			this.channel.invokeMethod(METHOD, command);
		} else {
			// Commands posted from other threads reach Dart in the order they were posted.
			this.mainHandler.post(() -> this.channel.invokeMethod(METHOD, command));
		}
	}
}
