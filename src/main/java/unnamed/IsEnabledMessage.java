package unnamed;

public final class IsEnabledMessage {
    public final Boolean enabled;

    public IsEnabledMessage(Boolean bool) {
        this.enabled = bool;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof IsEnabledMessage)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        // Equality and hash both go through MathUtils.C(enabled), which keeps them consistent with
        // each other.
        return DeepEquality.deepEquals(MathUtils.C(this.enabled), MathUtils.C(((IsEnabledMessage) obj).enabled));
    }

    public final int hashCode() {
        return MathUtils.C(this.enabled).hashCode();
    }

    public final String toString() {
        return "IsEnabledMessage(enabled=" + this.enabled + ")";
    }
}
