package unnamed;

import org.chromium.net.UrlRequest;

public final class StatusHolder extends UrlRequest.StatusListener {
    public final Signal callback;
    public final int[] statusBox;

    public StatusHolder(int[] statusBox, Signal callback) {
        this.statusBox = statusBox;
        this.callback = callback;
    }

    @Override // org.chromium.net.UrlRequest.StatusListener
    public final void onStatus(int status) {
        // The status is stored before open(), so it is already set when the signal opens.
        this.statusBox[0] = status;
        this.callback.open();
    }
}
