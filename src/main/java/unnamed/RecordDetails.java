package unnamed;

/** Marker for the detail value a record carries (for example a CronetSource). */
public interface RecordDetails {
}
