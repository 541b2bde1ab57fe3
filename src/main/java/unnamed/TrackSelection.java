/*
 * Contract for one adaptive track selection over a TrackGroup: callers update the selected track
 * from playback position, buffered and available durations, the chunk queue and per-track chunk
 * iterators, and can blacklist a track index at a given time. Only three hooks have defaults:
 * shouldDiscard keeps every queued chunk, and discontinuity and rebuffer events are ignored.
 */
package unnamed;

import java.util.List;

public interface TrackSelection {

  default boolean shouldDiscard(long playbackPositionUs, MediaChunk chunk, List queue) {
    return false;
  }

  default void onDiscontinuity() {}

  default void onRebuffer() {}

  boolean blacklist(int index, long nowMs);

  void updateSelectedTrack(
      long playbackPositionUs,
      long bufferedDurationUs,
      long availableDurationUs,
      List queue,
      MediaChunkIterator[] mediaChunkIterators);

  TrackGroup getGroup();

  int getSelectedIndexInTrackGroup();

  void disable();

  void enable();

  void setPlaybackActive(boolean playing);

  TrackFormat getFormat(int index);

  void reset();

  int getTrackIndex(int index);

  int getSelectedIndex();

  TrackFormat getSelectedFormat();

  int length();

  int getSelectionReason();

  boolean isBlacklisted(int index, long nowMs);

  void setPlaybackSpeed(float speed);

  Object getSelectionData();

  int getPreferredQueueSize(List queue, long playbackPositionUs);

  int indexOf(int trackIndexInTrackGroup);

}
