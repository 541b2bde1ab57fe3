/*
 * Groups a TimeSpan header, a list of entries, a MetaInfo and a string key in final fields; the
 * constructor keeps the given references without copying, so the entries list is shared with the
 * caller.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResultBundle {
    public static final int NONE;
    public final TimeSpan header;
    public final List entries;
    public final MetaInfo meta;
    public final String key;

    static {
        NONE = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }

    public ResultBundle(TimeSpan header, List entries, MetaInfo meta, String key) {
        this.header = header;
        this.entries = entries;
        this.meta = meta;
        this.key = key;
    }
}
