/*
 * Turns a Flutter MethodChannel reply into a value for a waiting CancellableContinuation.
 * notImplemented() and error() log under the "BackgroundDownloader" tag and resume with FALSE.
 * success() resumes with a Boolean derived from the result, with TRUE as the default.
 */
package unnamed;

import android.util.Log;

import io.flutter.plugin.common.MethodChannel;

public final class FlutterResultAdapter implements MethodChannel.Result {
    
    public final CancellableContinuation pendingResult;
    
    public FlutterResultAdapter(CancellableContinuation pendingResult) {
        this.pendingResult = pendingResult;
    }
    
    @Override
    public final void notImplemented() {
        Log.i("BackgroundDownloader", "Flutter method not implemented");
        pendingResult.resume(Boolean.FALSE);
    }
    
    @Override
    public final void error(String code, String message, Object details) {
        Log.i("BackgroundDownloader", "Flutter result error " + code + ": " + message);
        pendingResult.resume(Boolean.FALSE);
    }
    
    @Override
    public final void success(Object result) {
        // ObjectUtils.orDefault takes Boolean.TRUE as its fallback value.
        Boolean status = ObjectUtils.orDefault(result, Boolean.TRUE);
        pendingResult.resume(status);
    }
}
