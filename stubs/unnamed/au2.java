// Stand-in for the Play Billing library's bundled collections (not in this repository): holds the empty iterator.
package unnamed;

public final class au2 {
	public static final yt2 o = new yt2();

	private au2() {
	}

	/** The bundled list is empty. */
	public int size() {
		return 0;
	}

	public Object get(int index) {
		throw new IndexOutOfBoundsException(String.valueOf(index));
	}
}
