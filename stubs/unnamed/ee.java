// Stand-in for Guava Ints.fromBytes (not in this repository): an int from four bytes, first byte highest.
package unnamed;

public final class ee {
    private ee() {
    }

    public static int q(byte b1, byte b2, byte b3, byte b4) {
        return (b1 << 24) | ((b2 & 0xFF) << 16) | ((b3 & 0xFF) << 8) | (b4 & 0xFF);
    }
}
