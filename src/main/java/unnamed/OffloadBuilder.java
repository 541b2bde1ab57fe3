/*
 * Collects three offload flags and builds an ImmutableFlags from them. Either secondary flag being
 * true requires the primary flag to be true.
 */
package unnamed;

public final class OffloadBuilder {
    public boolean primarySupported;
    public boolean secondaryOffloadEnabled;
    public boolean secondaryOffloadFallback;

    public ImmutableFlags build() {
        if (!this.primarySupported) {
            if (this.secondaryOffloadEnabled || this.secondaryOffloadFallback) {
                // The null return is reached only if this helper returns instead of throwing.
                io.sentry.ThrowHelper.illegalState("Secondary offload attribute fields are true but primary isFormatSupported is false");
                return null;
            }
        }
        return new ImmutableFlags(this);
    }
}
