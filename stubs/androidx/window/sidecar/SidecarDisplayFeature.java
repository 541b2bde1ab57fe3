// Stand-in for androidx.window.sidecar SidecarDisplayFeature (not in this repository): a fold or hinge of the display.
package androidx.window.sidecar;

import android.graphics.Rect;

public final class SidecarDisplayFeature {
    private int type;
    private Rect rect = new Rect();

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }
}
