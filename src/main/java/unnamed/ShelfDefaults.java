package unnamed;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;

/**
 * The empty set: the default of a missing string set, and the Watch Next and saved ids that a
 * shelf migration starts with.
 */
public final class ShelfDefaults extends AbstractSet<Object> {
    /**
     * The one shared instance. It has no mutators, so the inherited add throws
     * UnsupportedOperationException.
     */
    public static final ShelfDefaults EMPTY = new ShelfDefaults();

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
