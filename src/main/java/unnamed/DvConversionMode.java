package unnamed;

/** How Dolby Vision video is handled: converted when needed, always, or played natively. */
public enum DvConversionMode {
    AUTO,
    ALWAYS,
    /**
     * Dolby Vision video is played natively and never converted.
     */
    DISABLED
}
