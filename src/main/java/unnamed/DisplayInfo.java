/*
 * Pairs display metrics with an id from a static counter: the first instance gets
 * Integer.MIN_VALUE, the next Integer.MIN_VALUE + 1.
 */
package unnamed;

import android.util.DisplayMetrics;

public final class DisplayInfo {
    public final int id;
    public final DisplayMetrics displayMetrics;

    public static int idCounter = Integer.MIN_VALUE;

    public DisplayInfo(DisplayMetrics displayMetrics) {
        this.displayMetrics = displayMetrics;
        this.id = idCounter++;
    }
}
