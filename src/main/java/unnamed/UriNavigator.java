package unnamed;

import android.net.Uri;

/** Moves its state to a URI; null navigates back to the start. */
public class UriNavigator {
    public Object state;
    public Uri current;

    /**
     * Both fields are replaced together, and a null uri is stored as given.
     */
    public void navigate(Object state, Uri uri) {
        this.state = state;
        this.current = uri;
    }
}
