package unnamed;

import android.os.Trace;

/** Starts a trace section whose name is cut to the platform's 127-character limit. */
public final class TraceHelper {
    private TraceHelper() {
    }

    public static void begin(String name) {
        // Longer names make beginSection throw. A null name throws on length().
        Trace.beginSection(name.length() > 127 ? name.substring(0, 127) : name);
    }
}
