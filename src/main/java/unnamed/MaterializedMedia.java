/*
 * Value pair of a content URI and the file it was materialized to, compared and hashed on both
 * fields; withFile keeps the URI and swaps the file.
 */
package unnamed;

import android.net.Uri;

import java.io.File;

public final class MaterializedMedia {
    public final Uri uri;
    public final File file;

    public MaterializedMedia(Uri uri, File file) {
        // Only the URI is null-checked here, but hashCode and equals call methods on the file, so
        // both need it to be non-null.
        uri.getClass();
        this.uri = uri;
        this.file = file;
    }

    @Override
    public final String toString() {
        return "Materialized(uri=" + this.uri + ", file=" + this.file + ")";
    }

    @Override
    public final int hashCode() {
        // Combines the two fields as uri.hashCode() * 31 + file.hashCode().
        int i = this.uri.hashCode() * 31;
        return this.file.hashCode() + i;
    }

    @Override
    public final boolean equals(Object other) {
        boolean fileEquals;
        if (this != other) {
            if (other instanceof MaterializedMedia) {
                MaterializedMedia media = (MaterializedMedia) other;
                if (ObjectUtils.areEqual(this.uri, media.uri)) {
                    fileEquals = this.file.equals(media.file);
                    if (fileEquals) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    public static MaterializedMedia withFile(MaterializedMedia mediaType, File file) {
        return new MaterializedMedia(mediaType.uri, file);
    }
}
