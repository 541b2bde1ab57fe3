package unnamed;

import android.util.Log;

import io.flutter.plugin.common.MethodChannel;

/**
 * Turns a Flutter method-channel reply into a Boolean for pendingResult.
 */
public final class FlutterResultAdapter implements MethodChannel.Result {
    
    public final SuspendFunction pendingResult;
    
    public FlutterResultAdapter(SuspendFunction pendingResult) {
        this.pendingResult = pendingResult;
    }
    
    @Override
    public final void notImplemented() {
        Log.i("BackgroundDownloader", "Flutter method not implemented");
        pendingResult.resume(Boolean.FALSE);
    }
    
    /**
     * Error code and message are only logged; the waiting side just sees false, as for
     * notImplemented.
     */
    @Override
    public final void b(Object details, String code, String message) {
        Log.i("BackgroundDownloader", "Flutter result error " + code + ": " + message);
        pendingResult.resume(Boolean.FALSE);
    }
    
    @Override
    public final void success(Object result) {
        Boolean status = ObjectUtils.orDefault(result, Boolean.TRUE);
        pendingResult.resume(status);
    }
}
