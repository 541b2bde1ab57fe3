/*
 * Holds three Object fields and a flag whose meaning depends on the constructor: matrix buffers
 * with a SubMesh, a mode setting, looper-bound handler holders around a player wrapper, or an
 * Android Spatializer registration. Each remaining method assumes one setup. release casts handler
 * and listener to PendingTask and synchronizes on lock, while unregister treats listener as a
 * HandlerHolder.
 */
package unnamed;

import kotlin.Unit;

import android.content.Context;
import android.media.AudioManager;
import android.media.Spatializer;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

public class SpatializerHelper {
    public Object lock;
    public Object handler;
    public boolean immersiveSupported;
    public Object listener;

    public SpatializerHelper() {
    }

    /**
     * Kind 2 allocates two 4x4 float matrices and a SubMesh. Kind 5 sets the AUTO scope binding
     * mode with the label "manual" and no lock. Any other kind only creates a lock object.
     */
    public SpatializerHelper(int i, boolean z) {
        switch (i) {
            case 2:
                this.lock = new float[16];
                this.handler = new float[16];
                this.listener = new SubMesh();
                return;
            case 5:
                this.lock = null;
                this.handler = io.sentry.ScopeBindingMode.AUTO;
                this.immersiveSupported = false;
                this.listener = "manual";
                return;
            default:
                this.lock = new Object();
                return;
        }
    }

    /**
     * Keeps the application context in lock and a holder on the first looper in listener; handler
     * becomes a dispatcher built from a holder on the second looper and the player wrapper.
     */
    public SpatializerHelper(Context context, Looper looper, Looper looper2, PlayerWrapper playerWrapper) {
        this.lock = context.getApplicationContext();
        this.listener = new HandlerHolder(new Handler(looper, null));
        this.handler = new PlayerWrapperDispatcher(this, new HandlerHolder(new Handler(looper2, null)), playerWrapper);
    }

    public SpatializerHelper(Context context, Runnable runnable, Boolean isEnabled) {
        AudioManager audioManager;
        if (context == null) {
            audioManager = null;
        } else {
            audioManager = MathUtils.getAudioManager(context);
        }
        // Registers only when an AudioManager exists and isEnabled is null or false; otherwise
        // every field is cleared and nothing is registered.
        if (audioManager != null && (isEnabled == null || !isEnabled.booleanValue())) {
            Spatializer spatializer = audioManager.getSpatializer();
            this.lock = spatializer;
            // Immersive support means any nonzero immersive audio level.
            this.immersiveSupported = spatializer.getImmersiveAudioLevel() != 0;
            // The calling thread must have a looper or requireNonNull throws; spatializer state
            // changes are then delivered on that thread through the executor.
            Handler handler = new Handler(Objects.requireNonNull(Looper.myLooper()));
            this.handler = handler;
            SpatializerStateListener stateListener = new SpatializerStateListener(runnable);
            this.listener = stateListener;
            spatializer.addOnSpatializerStateChangedListener(new HandlerExecutor(handler, 0), stateListener);
            return;
        }
        this.lock = null;
        this.immersiveSupported = false;
        this.handler = null;
        this.listener = null;
    }

    /**
     * Keeps only the rotation about the vertical axis by normalizing the x and z entries of the
     * input's third column. For example, entry 8 = 3 and entry 10 = 4 give sqrt = 5, so entries 0
     * and 10 become 0.8, entry 2 becomes 0.6 and entry 8 becomes -0.6.
     */
    public static void computeHeadTrackingMatrix(float[] fArr, float[] fArr2) {
        Matrix.setIdentityM(fArr, 0);
        float f = fArr2[10];
        float f2 = fArr2[8];
        float sqrt = (float) Math.sqrt((f2 * f2) + (f * f));
        fArr[0] = fArr2[10] / sqrt;
        fArr[2] = fArr2[8] / sqrt;
        fArr[8] = (-fArr2[8]) / sqrt;
        fArr[10] = fArr2[10] / sqrt;
    }

    /**
     * Swaps out both pending tasks and sets the flag under the lock, then cancels and completes
     * them outside it, so their callbacks never run while the lock is held.
     */
    public void release() {
        PendingTask pendingHandler;
        PendingTask pendingListener;
        synchronized (this.lock) {
            this.immersiveSupported = true;
            pendingHandler = (PendingTask) this.handler;
            pendingListener = (PendingTask) this.listener;
            this.handler = null;
            this.listener = null;
        }
        if (pendingHandler != null) {
            pendingHandler.cancel(null);
        }
        if (pendingListener != null) {
            pendingListener.signal.complete(Unit.INSTANCE);
        }
    }

    /**
     * Clears listener only if it is still this task, so a newer task stored in the meantime stays.
     */
    public void clearListenerIfCurrent(PendingTask task) {
        synchronized (this.lock) {
            PendingTask current = (PendingTask) this.listener;
            if (current == task) {
                this.listener = null;
            }
        }
    }

    /**
     * Acts only while the flag is set: it posts an HttpCallback of kind 1 on the listener's
     * handler and then clears the flag, so repeated calls post once.
     */
    public void unregister() {
        if (!this.immersiveSupported) {
            return;
        }
        ((HandlerHolder) this.listener).post(new HttpCallback(this, 1));
        this.immersiveSupported = false;
    }
}
