package unnamed;

import android.os.IInterface;

/**
 * A client of the multi-instance invalidation service, told of table changes.
 */
public interface InvalidationCallback extends IInterface {
    /**
     * tables holds the names of the tables that changed.
     */
    void onInvalidation(String[] tables);
}
