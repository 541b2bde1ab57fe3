/*
 * Tears down the player's surfaces in a fixed order. It detaches the owner's holder callbacks from
 * both surface views and removes the overlay layout from the parent view if the overlay is
 * attached. It then hands onDone to the owner's finishCleanup. Any view reference may be null; the
 * step for a missing view is skipped, but finishCleanup runs regardless.
 */
package unnamed;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function0;

public final class SurfaceCleanupTask implements Runnable {
    public final SurfaceView firstSurface;
    public final MpvPlayerCore callbackOwner;
    public final SurfaceView secondSurface;
    public final FrameLayout overlayLayout;
    public final ViewGroup parentView;
    public final Function0 onDone;

    public SurfaceCleanupTask(
            SurfaceView firstSurface,
            MpvPlayerCore callbackOwner,
            SurfaceView secondSurface,
            FrameLayout overlayLayout,
            ViewGroup parentView,
            Function0 onDone) {
        this.firstSurface = firstSurface;
        this.callbackOwner = callbackOwner;
        this.secondSurface = secondSurface;
        this.overlayLayout = overlayLayout;
        this.parentView = parentView;
        this.onDone = onDone;
    }

    public final void run() {
        // The first surface's holder was given the owner itself as callback and the second its
        // secondCallback, so each removal names the matching callback.
        SurfaceHolder holder = this.firstSurface != null ? this.firstSurface.getHolder() : null;
        if (holder != null) {
            holder.removeCallback(this.callbackOwner);
        }
        SurfaceHolder secondHolder = this.secondSurface != null ? this.secondSurface.getHolder() : null;
        if (secondHolder != null) {
            secondHolder.removeCallback(this.callbackOwner.secondCallback);
        }
        ViewParent layoutParent = null;
        if (this.overlayLayout != null) {
            layoutParent = this.overlayLayout.getParent();
        }
        // Checks only that the overlay has some parent; removal is then requested from parentView.
        if (layoutParent != null && this.parentView != null) {
            ViewGroup parentView = this.parentView;
            parentView.removeView((View) this.overlayLayout);
        }
        // Called last, after the callbacks and the overlay have been detached.
        this.callbackOwner.finishCleanup(this.onDone);
    }
}
