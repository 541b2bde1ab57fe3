package unnamed;

/** Takes the format a SampleSelector picked. */
public interface FormatTarget {
    /**
     * Receives the picked format as a string.
     */
    void select(String format);
}
