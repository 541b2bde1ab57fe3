// Stand-in for media3 BaseDataSource (not in this repository): a data source that counts the bytes it transfers.
package unnamed;

import android.net.Uri;

import java.io.IOException;

public abstract class BaseDataSource {
    public final boolean isNetwork;
    public DataSpec dataSpec;
    public long bytesTransferred;

    public BaseDataSource(boolean isNetwork) {
        this.isNetwork = isNetwork;
    }

    public abstract long open(DataSpec dataSpec) throws IOException;

    public abstract void close() throws IOException;

    public abstract Uri getUri();

    public abstract int read(byte[] buffer, int offset, int length) throws IOException;

    /**
     * Only resets the count; media3's BaseDataSource instead notifies its transfer listeners,
     * which this stub lacks.
     */
    public final void transferInitializing() {
        bytesTransferred = 0;
    }

    public final void transferStarted(DataSpec dataSpec) {
        this.dataSpec = dataSpec;
    }

    public final void bytesTransferred(int count) {
        bytesTransferred += count;
    }

    public final void transferEnded() {
        dataSpec = null;
    }
}
