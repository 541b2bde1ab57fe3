/*
 * Supplier that creates a new, unstarted HandlerThread on each get call. Kind 0 names it with the
 * async-adapter prefix and any other kind with the queueing-thread prefix. ThreadNames appends the
 * instance number to either prefix.
 */
package unnamed;

import android.os.HandlerThread;

public final class HandlerThreadFactory implements Supplier {
    public final int kind;
    public final int instanceNumber;

    public HandlerThreadFactory(int i, int i2) {
        // The arguments are crossed relative to the field order: the first int is the instance
        // number and the second is the kind.
        this.kind = i2;
        this.instanceNumber = i;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                int i = this.instanceNumber;
                HandlerThread handlerThread = new HandlerThread(ThreadNames.createThreadName(i, "ExoPlayer:MediaCodecAsyncAdapter:"));
                return handlerThread;
            default:
                int i2 = this.instanceNumber;
                HandlerThread handlerThread2 = new HandlerThread(ThreadNames.createThreadName(i2, "ExoPlayer:MediaCodecQueueingThread:"));
                return handlerThread2;
        }
    }
}
