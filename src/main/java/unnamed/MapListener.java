package unnamed;

import java.util.Map;

/** Receives a map of values. */
public interface MapListener {
    /**
     * Gets the whole map in one call.
     */
    void onValues(Map values);
}
