/*
 * Turns a Flutter MethodChannel reply into a resumed continuation. success resumes with the
 * returned value. error and notImplemented log under the tag BackgroundDownloader and resume with
 * null, so the waiting code cannot tell a null success from a failure.
 */
package unnamed;

import android.util.Log;

import io.flutter.plugin.common.MethodChannel;

public final class DownloaderResultHandler implements MethodChannel.Result {
    public final CancellableContinuation owner;

    public DownloaderResultHandler(CancellableContinuation owner) {
        this.owner = owner;
    }

    @Override
    public final void notImplemented() {
        Log.i("BackgroundDownloader", "Flutter method not implemented");
        owner.resumeWith(null);
    }

    @Override
    public final void error(String errorCode, String str, Object obj) {
        // The log line holds the error code and message. The details object is not logged.
        StringBuilder sb = new StringBuilder("Flutter result error ");
        sb.append(errorCode);
        sb.append(": ");
        sb.append(str);
        Log.i("BackgroundDownloader", sb.toString());
        owner.resumeWith(null);
    }

    @Override
    public final void success(Object obj) {
        if (obj == null) {
            obj = null;
        }
        owner.resumeWith(obj);
    }
}
