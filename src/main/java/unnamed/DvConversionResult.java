package unnamed;

/** Outcome of a Dolby Vision profile conversion check of the mpv core. */
public final class DvConversionResult {
    /**
     * A boxed Integer, so it can be null; check before unboxing.
     */
    public final Integer profile;
    public final boolean converted;

    public DvConversionResult(Integer profile, boolean converted) {
        this.profile = profile;
        this.converted = converted;
    }
}
