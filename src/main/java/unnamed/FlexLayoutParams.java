/*
 * Margin layout params with an extra index that every constructor sets to -1, plus a weight.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class FlexLayoutParams extends ViewGroup.MarginLayoutParams {
    public int index;
    public float weight;

    public FlexLayoutParams(int k)
    {
        // The int sets the width. The height is fixed at -2, which is
        // ViewGroup.LayoutParams.WRAP_CONTENT.
        super(k, -2);
        index = -1;
        weight = 0.0F;
    }

    public FlexLayoutParams(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        index = -1;
    }

    public FlexLayoutParams(ViewGroup.LayoutParams layoutparams)
    {
        super(layoutparams);
        index = -1;
    }
}
