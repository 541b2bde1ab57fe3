/*
 * Bundles several actions on an MpvPlayerCore into one Function0, with id choosing the action: a
 * frame refresh, a surface frame-rate update, audio-focus pause and resume, reading the desired
 * paused state, a renderer transition, and hiding the surface view. Several actions skip their
 * work once the core is released, and heavier work is handed to launchPlayerTask.
 */
package unnamed;

import kotlin.Unit;

import android.util.Log;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.beldevex.mpv.MpvPlayer;

import kotlin.jvm.functions.Function0;

public final class MpvCoreTask implements Function0 {
    public final int id;
    public final MpvPlayerCore core;

    public MpvCoreTask(MpvPlayerCore core, int id) {
        this.id = id;
        this.core = core;
    }

    @Override
    public final Object invoke() {
        int i = this.id;
        Surface surface = null;
        MpvPlayerCore x = this.core;
        switch (i) {
            case 0: {
                Unit result = Unit.INSTANCE;
                if (!x.released) {
                    x.frameUpdateScheduled = false;
                    x.prepareFrameUpdate();
                    x.updateRenderLoop();
                    MpvPlayer host = x.player;
                    if (host == null) {
                        if (AppConfig.verboseLogging) {
                            Log.d("MpvPlayerCore", "updateFrame(): skipping Android MPV surface refresh because player is not ready");
                        }
                    } else if (!x.isSurfaceAttached()) {
                        Surface newSurface = x.resolveSurface();
                        if (newSurface != null) {
                            x.attachedSurface = newSurface;
                            x.attachSurface("updateFrame");
                        } else if (AppConfig.verboseLogging) {
                            Log.d("MpvPlayerCore", "updateFrame(): skipping Android MPV surface refresh because no surface is attached");
                        }
                    } else {
                        // With the surface already attached, the frame is drawn by a player task
                        // that holds this host.
                        x.launchPlayerTask("surface frame", new MpvSurfaceJob(x, host, 2));
                    }
                }
                return result;
            }
            case 1: {
                SurfaceRateController helper = x.surfaceRate;
                Surface videoSurface = x.videoSurface;
                // A surface is chosen only while video output is active and the core is not
                // released; otherwise null is stored in the rate helper.
                if (videoSurface != null && !x.released && x.isVideoOutputActive()) {
                    surface = videoSurface;
                }
                Surface current = helper.surface;
                if (current != surface) {
                    // Clear the frame rate hint on the surface being replaced
                    if (current != null && helper.appliedRate != 0.0F) {
                        helper.appliedRate = 0.0F;
                        helper.rateSetter.invoke(current, 0.0F);
                    }
                    helper.surface = surface;
                    helper.applyRate(true);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                boolean i2;
                // resumeOnFocusGain is set to the inverse of desiredPaused, and both are read and
                // written together under stateLock.
                synchronized (x.stateLock) {
                    i2 = x.desiredPaused;
                    x.resumeOnFocusGain = !i2;
                }
                if (i2) {
                    if (AppConfig.verboseLogging) {
                        Log.d("MpvPlayerCore", "Skipping audio-focus pause because playback is already desirably paused");
                    }
                } else {
                    x.launchPlayerTask("audio focus pause", new LoopCoroutine(x, null, 10));
                }
                return Unit.INSTANCE;
            }
            case 3:
                x.resumeFromAudioFocus("audio focus gain");
                return Unit.INSTANCE;
            case 4:
                // Returns the boxed desiredPaused value, read without taking stateLock.
                return x.desiredPaused;
            case 5: {
                Unit result = Unit.INSTANCE;
                // Skipped while a renderer transition is already recorded.
                if (!x.released && x.rendererTransition.get() == null) {
                    String s2 = x.requestedVideoOutput;
                    // With no requested output, the surface view is made visible (0 is
                    // View.VISIBLE) and video output is initialized if none is active.
                    if (s2 == null) {
                        SurfaceView t = x.surfaceView;
                        if (t != null) {
                            t.setVisibility(0);
                        }
                        if (x.activeVideoOutput == null) {
                            x.initializeVideoOutput(true);
                        }
                    } else {
                        View s3 = x.renderView;
                        if (s3 != null) {
                            ViewGroup.LayoutParams sl = s3.getLayoutParams();
                            sl.getClass();
                            FrameLayout.LayoutParams fp = (FrameLayout.LayoutParams) sl;
                            // Otherwise the render view is stretched to MATCH_PARENT (-1) in both
                            // directions with no gravity; the width alone shows whether that was
                            // already done.
                            if (fp.width != -1) {
                                fp.width = -1;
                                fp.height = -1;
                                fp.gravity = 0;
                                s3.setLayoutParams(fp);
                            }
                        }
                    }
                    // The transition task receives the requested output, which may be null.
                    x.launchPlayerTask("renderer transition", new NotificationActionCoroutine(x, s2, null));
                }
                return result;
            }
            default:
                // The surface view is hidden with View.GONE (8) only once the active output
                // matches the requested one.
                if (!x.released && x.activeVideoOutput != null
                        && ObjectUtils.areEqual(x.requestedVideoOutput, x.activeVideoOutput)) {
                    SurfaceView s = x.surfaceView;
                    if (s != null) {
                        s.setVisibility(8);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
