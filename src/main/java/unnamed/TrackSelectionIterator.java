/*
 * Produces seek points from a seek map. When the map is not seekable as a whole, it picks a track
 * from the source list. If isSeekable is true the map's own seekPoints are used; otherwise seek
 * points come from the preferred track that the map has, and with none found it still falls back
 * to seekPoints. hasNext reports whether either route exists, and getLength returns the map's
 * duration.
 */
package unnamed;

import java.util.Iterator;

public final class TrackSelectionIterator implements ResultBuilder {
    public final TrackList source;
    public final TrackSeekMap selector;

    public TrackSelectionIterator(TrackList source, TrackSeekMap selector) {
        this.source = source;
        this.selector = selector;
    }

    @Override
    public final boolean hasNext() {
        return selector.isSeekable() || findPreferredIndex() != null;
    }

    @Override
    public final SeekPoints newReader(long offset) {
        TrackSeekMap selector = this.selector;
        if (selector.isSeekable()) {
            return selector.seekPoints(offset);
        }

        Integer index = findPreferredIndex();
        if (index != null) {
            return selector.seekPointsForTrack(index, offset);
        }

        return selector.seekPoints(offset);
    }

    @Override
    public final long getLength() {
        return selector.durationUs();
    }


    // type 2 wins at once, then the first type 1, then the first of any other type
    public final Integer findPreferredIndex() {
        Integer preferredIndex = null;
        Integer fallbackIndex = null;

        Iterator iterator = source.tracks.iterator();
        while (iterator.hasNext()) {
            // Each pair holds a track value first and its type second. Tracks the map does not
            // have are skipped.
            Pair pair = (Pair) iterator.next();
            int value = ((Number)pair.first).intValue();
            int streamIndex = ((Number)pair.second).intValue();

            if (!selector.hasTrack(value))
                continue;

            switch (streamIndex) {
                case 2:
                    return Integer.valueOf(value);

                case 1:
                    if (preferredIndex == null) {
                        preferredIndex = Integer.valueOf(value);
                    }
                    // Only the first type-1 track is kept. continue skips the fallback assignment
                    // below.
                    continue;
            }

            if (fallbackIndex == null)
                fallbackIndex = Integer.valueOf(value);
        }

        // Pairs (5,3), (7,1), (9,2), all present in the map, return 9. Without (9,2) they return
        // 7, and with only (5,3) they return 5.
        if (preferredIndex == null) {
            return fallbackIndex;
        }
        return preferredIndex;
    }
}
