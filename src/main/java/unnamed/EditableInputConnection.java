/*
 * Gives an input method a BaseInputConnection whose getEditable returns the supplied EditingBuffer
 * rather than a default buffer; passing true to super turns on full editor mode.
 */
package unnamed;

import android.text.Editable;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;

public final class EditableInputConnection extends BaseInputConnection {
    public final EditingBuffer editable;

    @Override
    public final Editable getEditable() {
        return this.editable;
    }

    public EditableInputConnection(View view, EditingBuffer editable) {
        super(view, true);
        this.editable = editable;
    }
}
