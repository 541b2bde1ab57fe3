/*
 * Keeps auto-size settings for a CompatTextView, plus a helper that turns a list of preset text
 * sizes into ascending, positive, duplicate-free order.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.ConcurrentHashMap;

public final class TextLayoutHelper {
    public final Context mContext;
    public int autoSizeTextType = 0;
    public float minTextSize = -1.0f;
    public float maxTextSize = -1.0f;
    public float stepSize = -1.0f;
    public int[] presetSizes = new int[0];
    public boolean hasPresetSizes = false;

    static {
        // Instances are created and discarded when the class loads
        new RectF();
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
    }

    public TextLayoutHelper(CompatTextView textView) {
        this.mContext = textView.getContext();
    }

    public static int[] createAutoSizeTextSizesArray(int[] sizes) {
        int length = sizes.length;
        if (length == 0) {
            return sizes;
        }
        // Sorts the caller's array in place, so the caller's array is reordered even when a new
        // array is returned.
        Arrays.sort(sizes);
        ArrayList arrayList = new ArrayList();
        for (int size : sizes) {
            // Values arrive in ascending order, so the list stays sorted and binarySearch can find
            // repeats. Zero and negative sizes are skipped.
            if (size > 0 && Collections.binarySearch(arrayList, Integer.valueOf(size)) < 0) {
                arrayList.add(Integer.valueOf(size));
            }
        }
        // When nothing was dropped, the sorted input array itself is returned. For example, {12,
        // 0, 8, 12} sorts to {0, 8, 12, 12}, keeps 8 and 12, and returns a new {8, 12}.
        if (length == arrayList.size()) {
            return sizes;
        }
        int size = arrayList.size();
        int[] uniqueSizes = new int[size];
        for (int index = 0; index < size; index++) {
            uniqueSizes[index] = ((Integer) arrayList.get(index)).intValue();
        }
        return uniqueSizes;
    }
}
