/*
 * Reads speed, volume, mute, aid and sid from the mpv core as strings and returns them as a map in
 * that order.
 */
package unnamed;

import java.util.LinkedHashMap;

/** Reads the player properties that a property map may change (speed, volume, tracks). */
public final class PropertyLoadLambda extends SuspendBlock {
    public final MpvPlayerCore core;
    public final int kind;

    public PropertyLoadLambda(MpvPlayerCore core, Continuation completion, int kind) {
        super(2, completion);
        this.core = core;
        this.kind = kind;
    }

    @Override
    public Continuation createStep(Continuation completion, Object value) {
        return new PropertyLoadLambda(core, completion, kind);
    }

    @Override
    public Object runStep(Object result) {
        LinkedHashMap<String, String> values = new LinkedHashMap<>();
        for (String name : new String[]{"speed", "volume", "mute", "aid", "sid"}) {
            String value = core.getPropertyString(name);
            // A property the core returns null for is left out, so an absent key means the value
            // was unavailable, not that it was empty.
            if (value != null) {
                values.put(name, value);
            }
        }
        return values;
    }
}
