/*
 * An Id3Frame with the fixed id "----" that carries domain, description and key strings, with
 * value equality over all three.
 */
package unnamed;

public final class DomainDescriptor extends Id3Frame {
    public final String domain;
    public final String description;
    public final String key;

    public DomainDescriptor(String domain, String description, String key) {
        super("----");
        this.domain = domain;
        this.description = description;
        this.key = key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            Class class1 = obj != null ? obj.getClass() : null;
            // The class must match exactly, and a null obj yields a null class and so false. All
            // three fields must be non-null, or equals and hashCode throw.
            if (DomainDescriptor.class == class1) {
                DomainDescriptor localDomainDescriptor = (DomainDescriptor)obj;
                if ( (description.equals(localDomainDescriptor.description)) && (domain.equals(localDomainDescriptor.domain)) && (key.equals(localDomainDescriptor.key))) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds domain and then description into a hash seeded with 527 using multiplier 31
        // through StatsUtil.hashCombine, then adds the key's hash.
        return key.hashCode() + StatsUtil.hashCombine(description, StatsUtil.hashCombine(domain, 527, 31), 31);
    }

    @Override
    public final String toString() {
        // The key is left out of this text even though it takes part in equality.
        return id + ": domain=" + domain + ", description=" + description;
    }
}
