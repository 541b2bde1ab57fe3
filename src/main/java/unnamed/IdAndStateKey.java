/*
 * Serves as a key made of an id and a WorkState. equals compares ids with ObjectUtils.equals and
 * states by identity. hashCode is state.hashCode() plus 31 times id.hashCode(), so both fields
 * must be non-null before it is called.
 */
package unnamed;

public final class IdAndStateKey {
    public String id;
    public WorkState state;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdAndStateKey)) {
            return false;
        }
        IdAndStateKey idAndStateKey = (IdAndStateKey) obj;
        return ObjectUtils.equals(this.id, idAndStateKey.id) && this.state == idAndStateKey.state;
    }

    @Override
    public final int hashCode() {
        return this.state.hashCode() + (this.id.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "IdAndState(id=" + this.id + ", state=" + this.state + ')';
    }
}
