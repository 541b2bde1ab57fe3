/*
 * Callback that receives each frame's presentation time, release time and both format
 * descriptions.
 */
package unnamed;

import android.media.MediaFormat;

public interface FrameMetadataListener {
  void onFrameMetadata(
      long presentationTimeUs, long releaseTimeNs, TrackFormat outputFormat, MediaFormat mediaFormat);
}
