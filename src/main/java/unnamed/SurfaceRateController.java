/*
 * Computes a frame-rate value for a Surface from content rate, speed scale and playback rate, and
 * passes it to the rate setter only when it changes. Each setter normalizes its input and
 * recomputes through applyRate. Assigning surface or enabled directly takes effect only after a
 * following applyRate call.
 */
package unnamed;

import android.view.Surface;

import kotlin.jvm.functions.Function2;

public final class SurfaceRateController {
    public static final SurfaceRateController rateSetterHelper = new SurfaceRateController();
    public static volatile boolean supported;
    public Surface surface;
    public float contentRate;
    public float playbackRate = 1.0f;
    public float speedScale = 1.0f;
    public float appliedRate;
    public boolean enabled;
    public final Function2 rateSetter = new FrameRateVoteFunction(2, rateSetterHelper, SurfaceRateController.class, "setSurfaceFrameRate", "setSurfaceFrameRate(Landroid/view/Surface;F)V", 0, 1);

    public final void setContentRate(float rate) {
        // NaN, infinities, zero and negatives become 0; NaN fails both comparisons.
        float normalized = (Math.abs(rate) <= 3.4028235E38f && rate > 0.0f) ? rate : 0.0f;
        if (this.contentRate == normalized) return;
        this.contentRate = normalized;
        applyRate(false);
    }

    public final void setPlaybackRate(float rate) {
        // Invalid playback rates fall back to 1, as do invalid speed scales below.
        float normalized = (Math.abs(rate) <= 3.4028235E38f && rate > 0.0f) ? rate : 1.0f;
        if (this.playbackRate == normalized) return;
        this.playbackRate = normalized;
        applyRate(false);
    }

    public final void setSpeedScale(float factor) {
        float normalized = (java.lang.Math.abs(factor) <= 3.4028235E38f && factor > 0.0f) ? factor : 1.0f;
        if (this.speedScale == normalized) return;
        this.speedScale = normalized;
        applyRate(false);
    }

    public final void applyRate(boolean forceApply) {
        Surface targetSurface = this.surface;
        // With no surface nothing is recorded, so appliedRate keeps the last value sent.
        if (targetSurface == null) return;
        // E.g. content 24, scale 1, playback 2 and enabled gives 48; when disabled, or when the
        // content rate is 0, the value is 0.
        float rate = this.contentRate * this.speedScale;
        float rate2 = this.enabled && rate > 0.0f ? rate * this.playbackRate : 0.0f;
        // forceApply resends even an unchanged value.
        if (forceApply || rate2 != this.appliedRate) {
            this.appliedRate = rate2;
            this.rateSetter.invoke(targetSurface, rate2);
        }
    }
}
