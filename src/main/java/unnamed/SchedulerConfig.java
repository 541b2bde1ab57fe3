/*
 * Pairs a clock with per-priority backoff settings and computes retry delays from them; equality
 * and hashing cover both.
 */
package unnamed;

import java.util.HashMap;

public final class SchedulerConfig {
    public final Clock clock;
    public final HashMap values;

    public SchedulerConfig(Clock clock, HashMap values) {
        this.clock = clock;
        this.values = values;
    }

    /**
     * remaining is timeLimit minus now. The delay is 3^(attempts-1) × baseDelay × max(1, ln 10000
     * / ln(base × (attempts-1))), raised to at least remaining and capped at maxDelay. For
     * example, baseDelay 30000, attempts 2 and remaining 0 give 90000, because ln 10000 / ln 30000
     * ≈ 0.89 is raised to 1. A priority with no entry throws NullPointerException.
     */
    public final long backoffDelay(Priority priority, long timeLimit, int attempts) {
        long remaining = timeLimit - this.clock.getTime();
        BackoffConfig backoffConfig = (BackoffConfig) this.values.get(priority);
        long backoffDelay = backoffConfig.baseDelay;
        // Keeps the log base at least 2.
        long base = backoffDelay > 1 ? backoffDelay : 2L;
        double jitterTolerance = Math.max(1.0, Math.log(10000.0) / Math.log(base * (attempts - 1)));
        long backoffDelay2 = (long) (Math.pow(3.0, attempts - 1) * backoffDelay * jitterTolerance);
        return Math.min(Math.max(backoffDelay2, remaining), backoffConfig.maxDelay);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if ((!(obj instanceof SchedulerConfig)) || !this.clock.equals(((SchedulerConfig) obj).clock) || !this.values.equals(((SchedulerConfig) obj).values)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the two hashes with the multiplier 1000003.
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
