package unnamed;

import java.io.Closeable;

/**
 * Closes the writer obtained from writerFactory; the other providers and the data source are left
 * untouched by close.
 */
public final class ResourceHolder
implements Closeable {
    public Provider config;
    public DataSource dataSource;
    public Provider pathProvider;
    public LockProvider lockProvider;
    public Provider writerFactory;
    public Provider dataProvider;

    @Override
    public final void close() {
        ((ResourceWriter)this.writerFactory.get()).close();
    }
}
