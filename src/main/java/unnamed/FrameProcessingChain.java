/*
 * Contract for a stage that transforms frames, adjusts timestamps, and exposes tracks and an
 * offset.
 */
package unnamed;

public interface FrameProcessingChain {
    Frame transform(Frame f);

    long adjust(long originalNs);

    boolean resolve(boolean forceCommit);

    Track[] getTracks();

    long getOffset();
}
