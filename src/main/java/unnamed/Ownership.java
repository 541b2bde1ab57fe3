/*
 * Value pair of an engine token and a claim token; two instances are equal only when both tokens
 * match. The hash is 31 times the engine token's hash plus the claim token's hash, so swapping the
 * tokens generally changes it. toString renders both tokens with their field names.
 */
package unnamed;

public final class Ownership {
    public final long engineToken;
    public final long claimToken;

    public Ownership(long engineToken, long claimToken) {
        this.engineToken = engineToken;
        this.claimToken = claimToken;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Ownership)) return false;
        Ownership that = (Ownership) other;
        if (this.engineToken != that.engineToken) {
            return false;
        }
        return this.claimToken == that.claimToken;
    }

    public final int hashCode() {
        int hashCode = Long.hashCode(this.engineToken) * 31;
        return Long.hashCode(this.claimToken) + hashCode;
    }

    public final String toString() {
        return TextUtils.wrap(StatsUtil.formatPair(this.engineToken, "Ownership(engineToken=", ", claimToken="), this.claimToken, ")");
    }
}
