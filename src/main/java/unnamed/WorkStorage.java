package unnamed;

import java.util.ArrayList;

/**
 * Holder shared by three users: a serial descriptor's builder (serial name and element names),
 * a codec's initialization (its format and codec info in holder), and the work runtime's storage
 * handed to cleanup.
 */
public final class WorkStorage {
    public final String serialName;
    public final ArrayList elementNames = new ArrayList();
    public Object format;
    public Object holder;

    /**
     * Sets only serialName. The other constructor leaves serialName null. elementNames starts
     * empty for either use.
     */
    public WorkStorage(String serialName) {
        this.serialName = serialName;
    }

    public WorkStorage(Object format, Object holder) {
        this.serialName = null;
        this.format = format;
        this.holder = holder;
    }
}
