package unnamed;

import java.util.ArrayList;

/** Key-value pairs gathered in order for a stats map. */
public final class PropertyList {
    public final ArrayList items;

    /**
     * The capacity only presizes the list; it does not limit how many pairs fit.
     */
    public PropertyList(int capacity) {
        this.items = new ArrayList(capacity);
    }

    public void add(Pair pair) {
        items.add(pair);
    }
}
