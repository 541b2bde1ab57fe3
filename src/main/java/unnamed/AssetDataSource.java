/*
 * Streams bytes of an app asset through the base data-source lifecycle. open maps the URI path to
 * an asset path, opens the asset, skips to the requested position and fixes how many bytes may be
 * read. read then serves at most that many, and close releases the stream. bytesRemaining is the
 * shared counter, where -1 means no limit, and opened records whether a matching transferEnded is
 * still owed.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class AssetDataSource extends BaseDataSource {
    public final AssetManager assets;
    public Uri uri;
    public InputStream inputStream;
    public long bytesRemaining;
    public boolean opened;

    public AssetDataSource(Context context) {
        super(false);
        this.assets = context.getAssets();
    }

    @Override
    public final long open(DataSpec dataSpec) throws AssetDataSourceException {
        try {
            Uri uri = dataSpec.uri;
            long position = dataSpec.position;
            this.uri = uri;
            String path = uri.getPath();
            // Throws NullPointerException when the URI has no path, before any stream is opened.
            path.getClass();
            // Both prefixed forms map to a path relative to the asset root:
            // "/android_asset/clips/a.mp4" loses its 15-character prefix to give "clips/a.mp4",
            // and "/a.mp4" gives "a.mp4".
            if (path.startsWith("/android_asset/")) {
                path = path.substring(15);
            } else if (path.startsWith("/")) {
                path = path.substring(1);
            }
            transferInitializing();
            this.inputStream = this.assets.open(path, 1);
            // The requested position lies beyond the end of the asset.
            if (inputStream.skip(position) < position) {
                throw new AssetDataSourceException(null, 2008);
            }
            long length = dataSpec.length;
            if (length != -1) {
                bytesRemaining = length;
            } else {
                long assetLength = inputStream.available();
                // available() reports Integer.MAX_VALUE when the length is unknown.
                bytesRemaining = (assetLength == Integer.MAX_VALUE) ? -1 : assetLength;
            }
        }
        catch (AssetDataSourceException e) {
            // Rethrown unchanged so it keeps code 2008 instead of passing through the IOException
            // handler below.
            throw e;
        }
        catch (IOException exception) {
            // A missing asset gets code 2005, and any other I/O failure gets 2000.
            throw new AssetDataSourceException(exception, exception instanceof FileNotFoundException ? 2005 : 2000);
        }
        // Set only once open has succeeded, so after a failed open, close skips transferEnded.
        opened = true;
        transferStarted(dataSpec);
        return bytesRemaining;
    }

    @Override
    public final void close() throws AssetDataSourceException {
        uri = null;
        try {
            InputStream stream = inputStream;
            if (stream != null) {
                stream.close();
            }
        }
        catch (IOException exception) {
            throw new AssetDataSourceException(exception, 2000);
        }
        finally {
            // Runs even if closing the stream throws, so the stream reference is dropped and the
            // transfer end is reported at most once per open.
            inputStream = null;
            if (opened) {
                opened = false;
                transferEnded();
            }
        }
    }

    @Override
    public final Uri getUri() {
        return uri;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws AssetDataSourceException {
        int result;
        // A zero-length request returns 0 even when no data is left.
        if (length == 0) {
            result = 0;
        }
        else if (bytesRemaining == 0) {
            result = -1;
        }
        else {
            int bytesRead;
            try {
                if (bytesRemaining != -1) {
                    // Caps the read at what remains: with 100 bytes left and a 4096-byte request,
                    // at most 100 bytes are read.
                    length = (int) Math.min(bytesRemaining, (long) length);
                }
                String deviceInfo = Util.DEVICE_INFO;
                bytesRead = inputStream.read(buffer, offset, length);
            }
            catch (IOException exception) {
                throw new AssetDataSourceException(exception, 2000);
            }
            if (bytesRead == -1) {
                result = -1;
            }
            else {
                if (bytesRemaining != -1) {
                    bytesRemaining -= bytesRead;
                }
                bytesTransferred(bytesRead);
                result = bytesRead;
            }
        }
        return result;
    }
}
