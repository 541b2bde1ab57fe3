package unnamed;

import android.text.SpannableStringBuilder;

/**
 * The text being edited, as the input connection hands it to the input method.
 */
public class Editable2 extends SpannableStringBuilder {
    public Editable2(CharSequence text) {
        super(text);
    }
}
