package unnamed;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.MethodChannel;

import java.util.LinkedHashMap;
import java.util.Map;

/** Sends the player's events and property changes to Dart on its method channel, on the main thread. */
public final class PlayerEvents {
    public final MethodChannel channel;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PlayerEvents(MethodChannel channel) {
        this.channel = channel;
    }

    /** An mpv-style event such as "end-file" or "playback-restart", with its data (may be null). */
    public void emit(String name, Map data) {
        Map message = new LinkedHashMap();
        message.put("name", name);
        // With null data, the message carries only the name.
        if (data != null) {
            // The data is added after the name, so a "name" key in the data replaces the event
            // name.
            message.putAll(data);
        }
        send("event", message);
    }

    public void property(String name, Object value) {
        Map message = new LinkedHashMap();
        message.put("name", name);
        message.put("value", value);
        send("property", message);
    }

    void send(String method, Map message) {
        // Channel calls are made on the main thread. Posted calls keep their order, so events and
        // properties sent from one thread arrive in sequence.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            channel.invokeMethod(method, message);
        } else {
            mainHandler.post(() -> channel.invokeMethod(method, message));
        }
    }
}
