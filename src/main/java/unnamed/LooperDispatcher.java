package unnamed;

import android.os.Handler;

/**
 * Dispatcher that posts to a looper's handler; immediate dispatchers run in place when already on
 * that looper.
 */
public final class LooperDispatcher extends TaskDispatcher {
    public final Handler handler;
    public final boolean immediate;

    public LooperDispatcher(Handler handler, boolean immediate) {
        this.handler = handler;
        this.immediate = immediate;
    }

    @Override
    public void dispatch(ContinuationOwner context, Runnable block) {
        // An immediate dispatcher already on the handler's looper runs the block inline, before
        // dispatch returns. Otherwise the block is queued on that looper.
        if (immediate && handler.getLooper().isCurrentThread()) {
            block.run();
        } else {
            handler.post(block);
        }
    }

    @Override
    public String toString() {
        return immediate ? "Dispatchers.Main.immediate" : "Dispatchers.Main";
    }
}
