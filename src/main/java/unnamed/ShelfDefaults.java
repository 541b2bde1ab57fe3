package unnamed;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/**
 * The empty id set that a shelf migration starts the Watch Next and saved ids with.
 */
public final class ShelfDefaults extends AbstractSet<Object> {
    public static final ShelfDefaults EMPTY = new ShelfDefaults();
    public static final ShelfDefaults NONE = EMPTY;

    private ShelfDefaults() {
    }

    @Override
    public Iterator<Object> iterator() {
        return Collections.emptyIterator();
    }

    @Override
    public int size() {
        return 0;
    }
}
