/*
 * Walks a list forward from a chosen start index; remove keeps Iterator's default behaviour, which
 * throws.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/** Read-only iterator over a list, starting at the given index. */
public final class IndexedIterator implements Iterator {
	public final List list;
	public int index;

	public IndexedIterator(List list, int index) {
		this.list = list;
		this.index = index;
	}

	@Override
	public boolean hasNext() {
		// The size is read on each call, so elements added to the list later are still reached.
		return this.index < this.list.size();
	}

	@Override
	public Object next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		return this.list.get(this.index++);
	}
}
