/*
 * Mutable counters with no methods or synchronization; the code running the conversion writes and
 * reads these fields directly, all starting at zero and false.
 */
package unnamed;

/** Counters of the Dolby Vision sample conversion. */
public final class DvStats {
    public boolean conversionActive;
    public long strippedInitNals;
    public long strippedNals;
    public long strippedRpuNals;
    public long strippedElNals;
    public long convertedRpus;
    public long rpuConversionFailures;
    public long rpuOutputTooSmall;
    public long rpuConversionCount;
    public long rpuConversionTotalUs;
    public long sampleCount;
    public long sampleProcessingTotalUs;
}
