/*
 * Stores a key, an int version, a name and a Set of tags exactly as given; the set reference is
 * kept, not copied.
 */
package unnamed;

import java.util.Set;

public final class ProviderRecord {
    public final int version;
    public final String key;

    public ProviderRecord(String key, int i, String name, Set capabilities) {
        this.version = i;
        this.key = key;
        this.name = name;
        this.tags = capabilities;
    }

    public final String name;
    public final Set tags;
}
