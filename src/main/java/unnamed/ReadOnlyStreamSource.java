package unnamed;

import java.io.IOException;

import kotlin.jvm.functions.Function2;

public final class ReadOnlyStreamSource implements StreamAccessor {
    public final StreamHolder holder;

    public ReadOnlyStreamSource(StreamHolder streamHolder) {
        this.holder = streamHolder;
    }

    @Override
    public final void close() throws IOException {
        ((FileStream) this.holder.target).close();
    }

    @Override
    public final Object withStream(boolean flag, Function2 block, BaseContinuation baseContinuation) {
        FileStream stream = (FileStream) this.holder.target;
        // Each call acquires the stream again and wraps it for reading; the flag argument is
        // ignored.
        return block.invoke(new StreamReader(new SupportSQLiteConnection(stream.getWritableDatabase())), baseContinuation);
    }
}
