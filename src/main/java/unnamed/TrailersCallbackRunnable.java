package unnamed;

import org.chromium.net.impl.CronetBidirectionalStream;

public final class TrailersCallbackRunnable implements Runnable {
    public final HeaderBlock listener;
    public final CronetBidirectionalStream stream;

    public TrailersCallbackRunnable(CronetBidirectionalStream cronetBidirectionalStream, HeaderBlock trailers) {
        this.listener = trailers;
        this.stream = cronetBidirectionalStream;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only the isDoneLocked() check holds the stream's lock. The callback below runs outside it, and
        // nothing is delivered when isDoneLocked() is true.
        synchronized (this.stream.mNativeStreamLock) {
            if (this.stream.isDoneLocked()) {
                return;
            }
        }
        try {
            CronetBidirectionalStream cronetBidirectionalStream = this.stream;
            cronetBidirectionalStream.mCallback.onResponseTrailersReceived(cronetBidirectionalStream, cronetBidirectionalStream.mResponseInfo, this.listener);
        } catch (Exception e) {
            this.stream.onNonfinalCallbackException(e);
        }
    }
}
