/*
 * Frame metadata listener whose behavior depends on which constructor built it.
 */
package unnamed;

import android.media.MediaFormat;

public final class FrameRenderCallback implements FrameMetadataListener {
    public final int mode;

    public FrameRenderCallback(final FrameSource source) {
        this.mode = 0;
    }

    public FrameRenderCallback() {
        this.mode = 1;
    }

    private void ignoreFrame(final long presentationTimeUs, final long releaseTimeNs, final TrackFormat format, final MediaFormat mediaFormat) {
    }

    @Override
    public final void onFrameMetadata(final long presentationTimeUs, final long releaseTimeNs, final TrackFormat format, final MediaFormat mediaFormat) {
        // Mode 0, set by the FrameSource constructor, only dereferences format and throws
        // NullPointerException when it is null. Mode 1, set by the no-argument constructor,
        // ignores every frame.
        switch (mode) {
            case 0:
                format.getClass();
                break;
            default:
            // Do nothing.
        }
    }
}
