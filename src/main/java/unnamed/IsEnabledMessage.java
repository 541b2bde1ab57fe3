/*
 * Holds one nullable Boolean, with equality and hashing based on that value alone.
 */
package unnamed;

public final class IsEnabledMessage {
    public final Boolean enabled;

    public IsEnabledMessage(Boolean bool) {
        this.enabled = bool;
    }

    /**
     * The instanceof test also returns false for null, before the identity check runs.
     */
    public final boolean equals(Object obj) {
        if (!(obj instanceof IsEnabledMessage)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // Equality and hash both go through MathUtils.listOf(enabled), which keeps them consistent with
        // each other.
        return DeepEquality.deepEquals(MathUtils.listOf(this.enabled), MathUtils.listOf(((IsEnabledMessage) obj).enabled));
    }

    public final int hashCode() {
        return MathUtils.listOf(this.enabled).hashCode();
    }

    public final String toString() {
        return "IsEnabledMessage(enabled=" + this.enabled + ")";
    }
}
