/*
 * Wraps one long token as a value object: two leases are equal exactly when their tokens match,
 * and the hash comes from the token alone.
 */
package unnamed;

public final class Lease {
    public final long token;

    public Lease(long token) {
        this.token = token;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Lease)) {
            return false;
        }
        return this.token == ((Lease) other).token;
    }

    public final int hashCode() {
        return Long.hashCode(this.token);
    }

    public final String toString() {
        return "Lease(token=" + this.token + ")";
    }
}
