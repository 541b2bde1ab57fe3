/*
 * Bridges a request status callback to a waiting thread through a shared array slot and a
 * condition variable.
 */
package unnamed;

import android.os.ConditionVariable;

import org.chromium.net.UrlRequest;

public final class StatusHolder extends UrlRequest.StatusListener {
    public final ConditionVariable callback;
    public final int[] statusBox;

    public StatusHolder(int[] statusBox, ConditionVariable callback) {
        this.statusBox = statusBox;
        this.callback = callback;
    }

    @Override // org.chromium.net.UrlRequest.StatusListener
    public final void onStatus(int status) {
        // The status is stored before open so a thread released by the condition variable reads
        // the new value.
        this.statusBox[0] = status;
        this.callback.open();
    }
}
