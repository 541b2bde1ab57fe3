/*
 * Compares each requested property with the value loaded before and sends only the differing ones
 * to the mpv core in a single setProperties call.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Applies the requested properties that differ from the loaded ones. */
public final class PropertyApplyLambda extends SuspendBlock {
    public final Object observer;
    public final MpvPlayerCore core;
    public final Map loaded;
    public final Map requested;

    public PropertyApplyLambda(Object observer, MpvPlayerCore core, Map loaded, Map requested, Continuation completion) {
        super(2, completion);
        this.observer = observer;
        this.core = core;
        this.loaded = loaded;
        this.requested = requested;
    }

    @Override
    public Continuation createStep(Continuation completion, Object value) {
        return new PropertyApplyLambda(observer, core, loaded, requested, completion);
    }

    @Override
    public Object runStep(Object result) {
        LinkedHashMap<String, String> changes = new LinkedHashMap<>();
        for (Object entry : requested.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            // Values are compared as strings. A requested 1.0 for "speed" becomes "1.0" and counts
            // as a change if the loaded map holds "1.000000". A null loaded map makes every
            // request a change.
            String value = String.valueOf(e.getValue());
            if (loaded == null || !value.equals(loaded.get(e.getKey()))) {
                changes.put(String.valueOf(e.getKey()), value);
            }
        }
        // Nothing is sent when every requested value already matches.
        if (!changes.isEmpty()) {
            core.setProperties(changes, null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
