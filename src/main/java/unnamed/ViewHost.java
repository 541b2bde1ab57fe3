package unnamed;

import android.view.View;

/** Finds a view of the host by id. */
public interface ViewHost {
    View findViewById(int id);
}
