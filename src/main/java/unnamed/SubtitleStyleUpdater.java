/*
 * Applies a set of subtitle style settings to a view host when run. It parses the colors and
 * builds a caption style for the text view. It stores the position, font size and anchoring on the
 * host, and resizes the view if the anchoring changed. It then redraws the current cues and scales
 * the font of the native subtitle renderer under its lock. Any color string that cannot be parsed
 * throws out of run, because parsing happens outside the try block.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.Log;

import com.beldevex.plezy.libass.AssRender;

import java.util.concurrent.locks.Lock;

public final class SubtitleStyleUpdater implements Runnable {
    public final String textColor;
    public final int bgOpacity;
    public final String bgColor;
    public final String outlineColor;
    public final float borderSize;
    public final boolean bold;
    public final boolean italic;
    public final MapViewHost renderer;
    public final float fontSize;
    public final int position;
    public final boolean anchorToScreen;

    public SubtitleStyleUpdater(String textColor, int bgOpacity, String bgColor, String outlineColor, float borderSize,
            boolean bold, boolean italic, MapViewHost renderer, float fontSize, int position, boolean anchorToScreen) {
        this.textColor = textColor;
        this.bgOpacity = bgOpacity;
        this.bgColor = bgColor;
        this.outlineColor = outlineColor;
        this.borderSize = borderSize;
        this.bold = bold;
        this.italic = italic;
        this.renderer = renderer;
        this.fontSize = fontSize;
        this.position = position;
        this.anchorToScreen = anchorToScreen;
    }

    @Override
    public final void run() {
        String textColor = this.textColor;
        int bgOpacity = this.bgOpacity;
        String bgColor = this.bgColor;
        String outlineColor = this.outlineColor;
        float borderSize = this.borderSize;
        boolean bold = this.bold;
        boolean italic = this.italic;
        MapViewHost host = this.renderer;
        float fontSize = this.fontSize;
        int position = this.position;
        boolean anchorToScreen = this.anchorToScreen;
        int textColorValue = Color.parseColor(textColor);
        // Converts a percentage to an alpha value from 0 to 255 with integer division. For
        // example, 50 gives 12750 / 100 = 127, and 100 gives 255.
        int bgAlpha = (bgOpacity * 255) / 100;
        int bgColorValue = Color.parseColor(bgColor);
        int argb = Color.argb(bgAlpha, Color.red(bgColorValue), Color.green(bgColorValue), Color.blue(bgColorValue));
        int outlineColorValue = Color.parseColor(outlineColor);
        // Edge type is 1 when the border size is positive, and 0 otherwise.
        int edgeType = borderSize > 0.0f ? 1 : 0;
        // Typeface style: 1 bold, 2 italic, 3 bold italic
        int typefaceStyle = bold ? italic ? 3 : 1 : italic ? 2 : 0;
        Typeface typeface = typefaceStyle != 0 ? Typeface.create(Typeface.DEFAULT, typefaceStyle) : null;
        boolean anchorChanged = false;
        CaptionStyleCompat style = new CaptionStyleCompat(
                textColorValue,
                argb,
                0,
                edgeType,
                outlineColorValue,
                typeface);
        // The view is read from the host again before each use, and every use is skipped when it
        // is null.
        SubtitleTextRenderer subtitleView = host.subtitleView;
        if (subtitleView != null) {
            subtitleView.setStyle(style);
        }
        // Font size is expressed as a fraction of a 720-unit height. For example, 36 gives 0.05.
        float textSize = fontSize / 720.0f;
        subtitleView = host.subtitleView;
        if (subtitleView != null) {
            subtitleView.setFractionalTextSize(textSize);
        }
        int clampedPosition = MathUtils.constrain(position, 0, 100);
        host.subtitlePosition = clampedPosition;
        host.subtitleFontSize = fontSize;
        // The video size is applied again only when anchoring actually flips, and only if a known
        // size with positive width and height exists.
        if (host.subtitlesAnchoredToScreen != anchorToScreen) {
            anchorChanged = true;
        }
        host.subtitlesAnchoredToScreen = anchorToScreen;
        if (anchorChanged) {
            VideoSize size = host.renderSize;
            if (size != null && size.width > 0 && size.height > 0) {
                host.applyVideoSize(size.pixelRatio, size.width, size.height);
            }
        }
        subtitleView = host.subtitleView;
        // Positions above 66 lift the text by the remaining share of 100. For example, 80 gives a
        // padding of 0.2. Positions up to 66 reset the padding to 0.
        if (clampedPosition > 66) {
            float bottomPadding = ((float) (100 - clampedPosition)) / 100.0f;
            if (subtitleView != null) {
                subtitleView.setBottomPaddingFraction(bottomPadding);
            }
        } else if (subtitleView != null) {
            subtitleView.setBottomPaddingFraction(0.0f);
        }
        // The cues already shown are passed in again so they are drawn with the new style.
        if (!host.currentCues.isEmpty()) {
            host.setCues(host.currentCues);
        }
        // The native font scale is relative to a base size of 38. For example, 38 gives 1.0 and 57
        // gives 1.5.
        float assScale = fontSize / 38.0f;
        try {
            FrameSource source = host.frameSource;
            if (source != null && source.assRender != null) {
                AssRender assRender = source.assRender;
                // The generation counter is incremented before the lock is taken. The native call
                // then runs only while the renderer is not released and its handle is non-zero.
                assRender.generation.incrementAndGet();
                Lock lock = assRender.lock;
                lock.lock();
                try {
                    if (!assRender.released && assRender.nativeHandle != 0) {
                        AssRender.nativeAssRenderSetFontScale(assRender.nativeHandle, assScale);
                    }
                } finally {
                    lock.unlock();
                }
            }
        } catch (Exception e) {
            Log.w("ExoPlayerCore", "Failed to set ASS font scale: " + e.getMessage());
        }
        Log.d("ExoPlayerCore",
                "setSubtitleStyle: fontSize=" + fontSize + ", textColor=" + textColor + ", borderSize=" + borderSize
                        + ", bgOpacity=" + bgOpacity + ", position=" + position + ", bold=" + bold + ", italic="
                        + italic + ", anchorToScreen=" + anchorToScreen + ", assScale=" + assScale);
    }
}
