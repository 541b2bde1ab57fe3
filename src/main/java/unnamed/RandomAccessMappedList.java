/*
 * Adds only the RandomAccess marker to MappedList, so index-based loops treat it as fast to index.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

/** MappedList over a random-access source. */
public final class RandomAccessMappedList extends MappedList implements RandomAccess {
    public RandomAccessMappedList(List source, ListMapper mapper) {
        super(source, mapper);
    }
}
