/*
 * Plain mutable holder for a label, extra details, width, height and a timestamp.
 */
package unnamed;

public final class CaptureRecord {
    public String label;
    public RecordDetails extra;
    public int width;
    public int height;
    public long timestamp;
}
