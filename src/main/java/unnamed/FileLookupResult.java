package unnamed;

import android.net.Uri;

import java.io.File;

/** A shelf item's media found on disk: its URI and local file; subclasses say how it was found. */
public class FileLookupResult {
    public final Uri uri;
    public final File file;

    public FileLookupResult() {
        // Both uri and file are null.
        this(null, null);
    }

    public FileLookupResult(Uri uri, File file) {
        this.uri = uri;
        this.file = file;
    }

    /** The media as URI and file. */
    public MaterializedMedia getMaterialized() {
        // A new MaterializedMedia on each call, with the same uri and file.
        return new MaterializedMedia(uri, file);
    }
}
