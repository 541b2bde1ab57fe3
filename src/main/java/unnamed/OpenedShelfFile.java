package unnamed;

import java.io.Closeable;

/** A shelf item's file opened for one sync; closed when the sync ends. */
public interface OpenedShelfFile extends Closeable {
    /** The file's URI and local file, or null when it has none. */
    FileLookupResult lookup();
}
