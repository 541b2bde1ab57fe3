/*
 * Pairs an integer id with any value as an event whose equality, hash and text form all depend on
 * both fields.
 */
package unnamed;

public final class Property extends BaseEvent {
    public final int id;
    public final Object value;

    public Property(int id, Object value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Property)) {
            return false;
        }
        Property property = (Property) obj;
        // Two properties are equal only when both the id and the value match.
        return this.id == property.id && ObjectUtils.areEqual(this.value, property.value);
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        // A null value adds 0 to the hash, so Property(2, null) hashes to 62.
        return Integer.hashCode(this.id) * 31 + (obj == null ? 0 : obj.hashCode());
    }

    @Override
    public final String toString() {
        return "Property(id=" + this.id + ", value=" + this.value + ")";
    }
}
