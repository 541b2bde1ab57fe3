// Stand-in for media3 AssetDataSource.AssetDataSourceException (not in this repository): an asset read failed.
package unnamed;

import java.io.IOException;

public final class AssetDataSourceException extends DataSourceException {
    public AssetDataSourceException(IOException cause, int reason) {
        super(cause, reason);
    }
}
