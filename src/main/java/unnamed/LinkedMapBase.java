package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Holder of a map kept in insertion order. */
public abstract class LinkedMapBase {
    /**
     * A LinkedHashMap iterates in first-insertion order; putting an existing key again keeps its
     * place.
     */
    public final Map map = new LinkedHashMap();
}
