package unnamed;

import java.util.Arrays;

/** Array range copies. */
public final class ArrayCopy {
    private ArrayCopy() {
    }

    /** Copies src[0, end) to dst[0, end); mask names the defaulted offsets. */
    public static void copyIntsDefault(int[] src, int[] dst, int end, int mask) {
        // Copies end values from index 0 in both arrays; mask does not change the copy.
        System.arraycopy(src, 0, dst, 0, end);
    }

    /** Copies src[0, end) to dst[0, end); offset and mask stand for the defaulted offsets. */
    public static void copyObjectsDefault(int offset, int end, int mask, Object[] src, Object[] dst) {
        // offset and mask are not used; the copy always starts at index 0 in both arrays.
        System.arraycopy(src, 0, dst, 0, end);
    }

    /** Copies src[start, end) to dst starting at destOffset. */
    public static void copyInts(int destOffset, int start, int end, int[] src, int[] dst) {
        // The length is end minus start, so start 2 and end 5 copy 3 values.
        System.arraycopy(src, start, dst, destOffset, end - start);
    }

    /** Copies src[start, end) to dst starting at destOffset. */
    public static void copyObjects(int destOffset, int start, int end, Object[] src, Object[] dst) {
        System.arraycopy(src, start, dst, destOffset, end - start);
    }

    public static Object[] copyRange(Object[] src, int from, int to) {
        // Throws if from exceeds to; a to past the length of src pads the result with nulls.
        return Arrays.copyOfRange(src, from, to);
    }
}
