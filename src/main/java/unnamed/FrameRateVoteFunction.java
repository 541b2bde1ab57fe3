/*
 * Runs one of two two-argument callbacks on the bound receiver, chosen by kind. Kind 0 takes a
 * Vibrator and an index. It stores in the receiver WaveformVibration's supported flag whether that
 * index is not skipped and its effect is supported, then returns that boolean. Any other kind
 * takes a Surface and a frame rate, votes that rate on the surface where the platform allows it,
 * and returns Unit.
 */
package unnamed;

import kotlin.Unit;

import android.os.Build;
import android.util.Log;
import android.view.Surface;

import kotlin.jvm.functions.Function2;

public final class FrameRateVoteFunction extends FunctionReference implements Function2 {
    /**
     * Kind 0 picks the vibration check; every other value picks the surface frame-rate vote.
     */
    public final int kind;

    public FrameRateVoteFunction(int receiverCount, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(receiverCount, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object object, Object object1) {
        int n = this.kind;
        switch (n) {
            case 0: {
                Vibrator vibrator = (Vibrator) object;
                int index = ((Number) object1).intValue();
                // The getClass() calls throw NullPointerException for a null argument or receiver
                // before any work is done.
                vibrator.getClass();
                WaveformVibration waveformVibration = (WaveformVibration) this.receiver;
                waveformVibration.getClass();
                // Because of short-circuiting, effectAt is consulted only for indexes that are not
                // skipped.
                boolean active = !vibrator.isSkipped(index) && vibrator.effectAt(index).isSupported();
                waveformVibration.supported = active;
                return active;
            }
            default: {
                Surface surface = (Surface) object;
                float f = ((Number) object1).floatValue();
                surface.getClass();
                SurfaceRateController controller = (SurfaceRateController) this.receiver;
                controller.getClass();
                int sdk = Build.VERSION.SDK_INT;
                // Surface.setFrameRate(float, int) exists only from API 30, so older devices only
                // log.
                if (sdk < 30) {
                    // The missing API is only logged once.
                    if (!FrameRateSupport.unsupportedLogged) {
                        FrameRateSupport.unsupportedLogged = true;
                        Log.i("SurfaceFrameRateVote", "Surface.setFrameRate unavailable below API 30 (SDK=" + sdk + ")");
                    }
                } else if (surface.isValid()) {
                    // A zero rate is voted with compatibility 0, any other rate with 1.
                    int compatibility = (f == 0.0f ? 1 : 0) ^ 1;
                    // An IllegalStateException from setFrameRate is logged as a warning, and the
                    // method still returns Unit.
                    try {
                        surface.setFrameRate(f, compatibility);
                        if (AppConfig.debug) {
                            Log.d("SurfaceFrameRateVote", "Surface.setFrameRate(" + f + ", compatibility=" + compatibility + ")");
                        }
                    } catch (IllegalStateException illegalStateException) {
                        Log.w("SurfaceFrameRateVote", "Surface.setFrameRate(" + f + ") failed", illegalStateException);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
