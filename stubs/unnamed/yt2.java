// Stand-in for the Play Billing library's bundled collections (not in this repository): an empty list iterator.
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class yt2 implements Iterator<Object> {
	@Override
	public boolean hasNext() {
		return false;
	}

	@Override
	public Object next() {
		throw new NoSuchElementException();
	}
}
