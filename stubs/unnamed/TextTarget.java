// Stand-in for androidx.appcompat AppCompatTextHelper (not in this repository): the text view that a loaded font is set on.
package unnamed;

import android.view.View;

public final class TextTarget {
	public final View view;

	public TextTarget(View view) {
		this.view = view;
	}
}
