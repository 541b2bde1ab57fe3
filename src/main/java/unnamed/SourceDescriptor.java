/*
 * Value describing a media source: a uri, an optional file name and a flag for granting read
 * access. Equality and hashing cover all three. uri must be non-null, while fileName may be null.
 */
package unnamed;

import android.net.Uri;

public final class SourceDescriptor {
    public final String fileName;
    public final boolean grantRead;
    public final Uri uri;

    public SourceDescriptor(Uri uri, String fileName, boolean grantRead) {
        this.uri = uri;
        this.grantRead = grantRead;
        this.fileName = fileName;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SourceDescriptor)) {
            return false;
        }
        SourceDescriptor that = (SourceDescriptor) other;
        // fileName is compared through ObjectUtils.areEqual so that null names are handled, while
        // uri is dereferenced directly.
        return this.uri.equals(that.uri) && this.grantRead == that.grantRead && ObjectUtils.areEqual(this.fileName, that.fileName);
    }

    public final int hashCode() {
        int result = this.uri.hashCode();
        String fileName = this.fileName;
        // Example: with a null fileName and grantRead true, the hash is (uriHash * 31 + 1231) * 31
        // + 0.
        return (((result * 31) + Boolean.hashCode(this.grantRead)) * 31) + (fileName == null ? 0 : fileName.hashCode());
    }

    public final String toString() {
        return "Source(uri=" + this.uri + ", grantRead=" + this.grantRead + ", fileName=" + this.fileName + ')';
    }
}
