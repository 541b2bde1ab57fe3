package unnamed;

/** What the subtitle scheduler chose for a frame: a selected atlas slot or nothing. */
public abstract class NamedEventClient {
    /** Throws when toIndex is past the array size (the copyOfRange bound). */
    public static void checkIndex(int toIndex, int size) {
        // toIndex equal to size passes, because the end bound is exclusive.
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }
}
