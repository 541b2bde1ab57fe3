// Stand-in for androidx AppCompatTextView (not in this repository): a platform TextView.
package unnamed;

import android.content.Context;
import android.widget.TextView;

public class CompatTextView extends TextView {
    public CompatTextView(Context context) {
        super(context);
    }
}
