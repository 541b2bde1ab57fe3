/*
 * One Runnable whose action code picks a job on a MapViewHost. Actions 0 and 1 log the measured
 * size of the text or bitmap subtitle view. Action 2 reports an audio renderer bounce timeout as a
 * failure. Action 3 schedules action 5 after 100 ms, action 4 refreshes layout and reapplies the
 * last video size, and any other code applies the engine's current video size. Actions 3, 4 and
 * the default do nothing once the host is released.
 */
package unnamed;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public final class SubtitleLayoutTask implements Runnable {
    public final int action;
    public final MapViewHost host;

    public SubtitleLayoutTask(int i, MapViewHost mapViewHost) {
        this.action = i;
        this.host = mapViewHost;
    }

    @Override
    public final void run() {
        int i = this.action;
        MapViewHost mapViewHost = this.host;
        switch (i) {
            case 0:
                // Each value re-reads textSubtitleView and becomes null when the view is null,
                // which string concatenation logs as the word null.
                View textView = mapViewHost.textSubtitleView;
                Integer textWidth = textView != null ? Integer.valueOf(textView.getWidth()) : null;
                View textHeightView = mapViewHost.textSubtitleView;
                Integer textHeight = textHeightView != null ? Integer.valueOf(textHeightView.getHeight()) : null;
                ViewGroup textGroup = mapViewHost.textSubtitleView;
                Integer textChildCount = textGroup != null ? Integer.valueOf(textGroup.getChildCount()) : null;
                Log.d("ExoPlayerCore", "Text SubtitleView post-layout: width=" + textWidth + ", height=" + textHeight + ", childCount=" + textChildCount);
                ViewGroup countGroup = mapViewHost.textSubtitleView;
                // The loop bound is read once and is 0 when the view is missing. Inside the loop
                // the field is read again, so a view cleared meanwhile logs null entries instead
                // of throwing.
                int childCount = countGroup != null ? countGroup.getChildCount() : 0;
                for (int index = 0; index < childCount; index++) {
                    ViewGroup childGroup = mapViewHost.textSubtitleView;
                    View childAt = childGroup != null ? childGroup.getChildAt(index) : null;
                    String simpleName = childAt != null ? childAt.getClass().getSimpleName() : null;
                    Integer childWidth = childAt != null ? Integer.valueOf(childAt.getWidth()) : null;
                    Integer childHeight = childAt != null ? Integer.valueOf(childAt.getHeight()) : null;
                    Integer childVisibility = childAt != null ? Integer.valueOf(childAt.getVisibility()) : null;
                    Log.d("ExoPlayerCore", "  Child " + index + ": " + simpleName + ", w=" + childWidth + ", h=" + childHeight + ", visibility=" + childVisibility);
                }
                break;
            case 1:
                // Only the bitmap view's own size and child count are logged; its children are not
                // listed.
                View bitmapView = mapViewHost.bitmapSubtitleView;
                Integer bitmapWidth = bitmapView != null ? Integer.valueOf(bitmapView.getWidth()) : null;
                View bitmapHeightView = mapViewHost.bitmapSubtitleView;
                Integer bitmapHeight = bitmapHeightView != null ? Integer.valueOf(bitmapHeightView.getHeight()) : null;
                ViewGroup bitmapGroup = mapViewHost.bitmapSubtitleView;
                Integer bitmapChildCount = bitmapGroup != null ? Integer.valueOf(bitmapGroup.getChildCount()) : null;
                Log.d("ExoPlayerCore", "Bitmap SubtitleView post-layout: width=" + bitmapWidth + ", height=" + bitmapHeight + ", childCount=" + bitmapChildCount);
                break;
            case 2:
                mapViewHost.handleFailure("audio renderer bounce timeout");
                break;
            case 3:
                if (!mapViewHost.released) {
                    // The delayed post runs the default action, so the engine's video size is read
                    // after a short wait rather than now.
                    mapViewHost.handler.postDelayed(new SubtitleLayoutTask(5, mapViewHost), 100L);
                }
                break;
            case 4:
                if (!mapViewHost.released) {
                    mapViewHost.refreshLayout();
                    VideoSize lastSize = mapViewHost.lastVideoSize;
                    // A size is applied only when both dimensions are positive, so a missing or
                    // zero size leaves the view as refreshLayout left it.
                    if (lastSize != null && lastSize.width > 0 && lastSize.height > 0) {
                        mapViewHost.applyVideoSize(lastSize.pixelRatio, lastSize.width, lastSize.height);
                        break;
                    }
                }
                break;
            default:
                if (!mapViewHost.released) {
                    ExoPlayerEngine player = mapViewHost.engine;
                    VideoSize videoSize = null;
                    if (player != null) {
                        // verifyThread runs before videoSize is read. With no engine the size
                        // stays null and nothing is applied.
                        player.verifyThread();
                        videoSize = player.videoSize;
                    }
                    if (videoSize != null && videoSize.width > 0 && videoSize.height > 0) {
                        mapViewHost.applyVideoSize(videoSize.pixelRatio, videoSize.width, videoSize.height);
                        break;
                    }
                }
                break;
        }
    }
}
