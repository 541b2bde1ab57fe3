package unnamed;

import org.chromium.net.impl.CronetBidirectionalStream;

public final class TrailersCallbackRunnable implements Runnable {
    public final ResponseTrailersListener listener;
    public final CronetBidirectionalStream stream;

    public TrailersCallbackRunnable(CronetBidirectionalStream cronetBidirectionalStream, ResponseTrailersListener responseTrailersListener) {
        this.listener = responseTrailersListener;
        this.stream = cronetBidirectionalStream;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only the h() check holds the stream's lock. The callback below runs outside it, and
        // nothing is delivered when h() is true.
        synchronized (this.stream.w) {
            if (this.stream.h()) {
                return;
            }
        }
        try {
            CronetBidirectionalStream cronetBidirectionalStream = this.stream;
            cronetBidirectionalStream.d.onResponseTrailersReceived(cronetBidirectionalStream, cronetBidirectionalStream.H, this.listener);
        } catch (Exception e) {
            this.stream.j(e);
        }
    }
}
