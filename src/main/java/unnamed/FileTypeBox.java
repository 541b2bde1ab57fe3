/*
 * Wraps a TrackFormat as a BoxEntry that always reports one fixed integer box type.
 */
package unnamed;

public final class FileTypeBox implements BoxEntry {
    public final TrackFormat format;

    public FileTypeBox(TrackFormat format) {
        this.format = format;
    }

    @Override // unnamed.BoxEntry
    public final int getBoxType() {
        return 1718776947;
    }
}
