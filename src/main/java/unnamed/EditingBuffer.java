package unnamed;

import android.text.SpannableStringBuilder;

/**
 * The text being edited, as the input connection hands it to the input method.
 */
public class EditingBuffer extends SpannableStringBuilder {
    public EditingBuffer(CharSequence text) {
        // The builder copies the text and its spans, so later edits leave the source unchanged.
        super(text);
    }
}
