/*
 * Looks up the two standard text views, the two standard icons and the edit_query image of a list
 * row once. An id missing from the layout leaves its field null.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.beldevex.plezy.R;

public final class ListItemViewHolder {
    public final TextView title;
    public final TextView subtitle;
    public final ImageView icon;
    public final ImageView secondaryIcon;
    public final ImageView editQueryIcon;

    public ListItemViewHolder(View view) {
        this.title = (TextView)view.findViewById(android.R.id.text1);
        this.subtitle = (TextView)view.findViewById(android.R.id.text2);
        this.icon = (ImageView)view.findViewById(android.R.id.icon1);
        this.secondaryIcon = (ImageView)view.findViewById(android.R.id.icon2);
        this.editQueryIcon = (ImageView)view.findViewById(R.id.edit_query);
    }
}
