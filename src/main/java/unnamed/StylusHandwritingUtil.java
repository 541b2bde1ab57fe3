/*
 * Marks an editor's EditorInfo as accepting stylus handwriting, a platform call added in API 34.
 */
package unnamed;

import android.view.inputmethod.EditorInfo;

public abstract class StylusHandwritingUtil {
    public static void enableStylusHandwriting(EditorInfo editorInfo) {
        editorInfo.setStylusHandwritingEnabled(true);
    }
}
