package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One file read: owner holds (reader, current task reference, (channel, id, error factory)); data
 * goes to the sink until the read is done.
 */
public final class FileReadTask {
    public final ObjectTriple owner;
    /**
     * Starts false; once set, onData passes nothing more on.
     */
    public final AtomicBoolean done = new AtomicBoolean(false);
    public final kotlin.jvm.functions.Function1 sink;

    public FileReadTask(ObjectTriple owner, kotlin.jvm.functions.Function1 sink) {
        this.owner = owner;
        this.sink = sink;
    }

    public void onData(byte[] data) {
        // Data that arrives after done is set is dropped.
        if (!done.get()) {
            sink.invoke(data);
        }
    }
}
