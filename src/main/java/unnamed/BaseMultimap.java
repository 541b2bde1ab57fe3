package unnamed;

import java.util.Map;
import java.util.Set;

/** Base of multimaps: the subclass makes the map and key views. */
public abstract class BaseMultimap {
    /**
     * The argument is not used.
     */
    public BaseMultimap(int unused) {
    }

    public abstract Map createAsMap();

    public abstract Set createKeySet();
}
