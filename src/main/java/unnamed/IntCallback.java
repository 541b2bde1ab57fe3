package unnamed;

/** Receives an int. */
public interface IntCallback {
    void call(int value);
}
