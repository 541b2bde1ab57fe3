package unnamed;

import java.util.ArrayList;

/** Array helpers. */
public final class ArrayUtilsKt {
	private ArrayUtilsKt() {
	}

	/** A new list of the array's non-null elements, in order. */
	public static ArrayList filterNotNull(Object[] array) {
		// An empty or all-null array gives an empty list.
		ArrayList list = new ArrayList();
		for (Object element : array) {
			if (element != null) {
				list.add(element);
			}
		}
		return list;
	}
}
