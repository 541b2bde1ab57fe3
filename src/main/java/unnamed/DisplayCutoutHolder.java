/*
 * Wraps an Android DisplayCutout so that equality, hashing and text output all follow the wrapped
 * cutout.
 */
package unnamed;

import android.view.DisplayCutout;

public final class DisplayCutoutHolder {
    public final DisplayCutout cutout;

    public DisplayCutoutHolder(DisplayCutout displayCutout) {
        this.cutout = displayCutout;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DisplayCutoutHolder.class != obj.getClass()) {
            return false;
        }
        // After an exact class check, equality delegates to the cutouts' own equals, which keeps
        // it consistent with hashCode.
        return this.cutout.equals(((DisplayCutoutHolder) obj).cutout);
    }

    @Override
    public final int hashCode() {
        return this.cutout.hashCode();
    }

    @Override
    public final String toString() {
        return "DisplayCutoutCompat{" + this.cutout + "}";
    }
}
