package unnamed;

import java.util.Map;

/** Where the mpv core's events go: the plugin's event channel. */
public interface EventSink {
    /** An event such as "start-file" with its payload (may be null). */
    void send(String event, Map payload);

    /** A property change with its value and mpv format name. */
    void sendProperty(String name, Object value, String format);
}
