// Stand-in for Sentry session replay's redaction overlay drawable io.sentry.android.replay.util.DebugOverlayDrawable (not in this repository): draws the regions to mask.
package io.sentry.android.replay.util;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.util.List;

public class DebugOverlayDrawable extends Drawable {
    /** The regions to mask. */
    public List masks;

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
