/*
 * Extras map seeded by putting every entry of another LinkedMapBase's map into its own; a null
 * source throws.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class CreationExtras extends LinkedMapBase {
    public CreationExtras(LinkedMapBase initialExtras) {
        super();
        initialExtras.getClass();
        ((LinkedHashMap) this.map).putAll((LinkedHashMap) initialExtras.map);
    }
}
