// Stand-in for Guava UnsignedBytes (not in this repository): an int in 0..255 as a byte.
package unnamed;

public final class ByteCasts {
	private ByteCasts() {
	}

	public static byte checkedCast(long value) {
		if ((value >> 8) != 0) {
			throw new IllegalArgumentException("out of range: " + value);
		}
		return (byte) value;
	}
}
