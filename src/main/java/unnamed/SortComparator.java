/*
 * Picks one ordering from the mode given at construction. compare casts both arguments to the type
 * that mode expects, so objects of another type throw ClassCastException. Modes 0 to 19 each have
 * their own case, covering bit counts, bitrates, ranks, -1 sentinels, list heads and maxima, video
 * track rankings, class names, byte arrays, names, indices, scores, playlist scores and positions.
 * Any other mode value falls to an ascending timestamp ordering. Modes 6 and 9 build extra
 * comparators of modes 8 and 9 for their nested steps.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.tika.language.detect.LanguageDetector;
import org.apache.tika.language.translate.Translator;
import org.apache.tika.utils.CompareUtils;

public final class SortComparator implements Comparator {
    public final int mode;

    public SortComparator(int n) {
        this.mode = n;
    }

    @Override
    public final int compare(Object left, Object right) {
        // Stays 0 for equal byte arrays in mode 11 and for two -1 values in mode 4.
        int result = 0;
        switch (this.mode) {
            default: {
                TimedEntry entry = (TimedEntry) left;
                TimedEntry other = (TimedEntry) right;
                return Long.compare(entry.timestampMillis, other.timestampMillis);
            }
            case 19: {
                XmpData data = (XmpData) left;
                XmpData other = (XmpData) right;
                return Integer.compare(data.entry.position, other.entry.position);
            }
            case 18: {
                Playlist playlist = (Playlist) left;
                Playlist other = (Playlist) right;
                // Arguments are swapped in all three steps, so a higher primaryScore comes first,
                // and ties go to titles and then keys in reverse natural order. For example,
                // scores 9 and 4 put the 9 first.
                int compare = Integer.compare(other.primaryScore, playlist.primaryScore);
                if (compare == 0) {
                    compare = other.title.compareTo(playlist.title);
                    if (compare == 0) {
                        compare = other.key.compareTo(playlist.key);
                    }
                }
                return compare;
            }
            case 17: {
                Playlist playlist = (Playlist) left;
                Playlist other = (Playlist) right;
                // Only the score is descending here, and ties fall back to ascending title and
                // then ascending key, unlike mode 18.
                int compare = Integer.compare(other.secondaryScore, playlist.secondaryScore);
                if (compare == 0) {
                    compare = playlist.title.compareTo(other.title);
                    if (compare == 0) {
                        compare = playlist.key.compareTo(other.key);
                    }
                }
                return compare;
            }
            case 16: {
                RankedValue value = (RankedValue) left;
                RankedValue other = (RankedValue) right;
                // Float.compare puts -0.0 before 0.0 and NaN after every other score.
                return Float.compare(value.score, other.score);
            }
            case 15: {
                RankedValue value = (RankedValue) left;
                RankedValue other = (RankedValue) right;
                return value.index - other.index;
            }
            case 14:
                // Mode 14 accepts any objects, while modes 13 and 10 cast first, so only language
                // detectors or translators get through them.
                return CompareUtils.compareClassName(left, right);
            case 13:
                return CompareUtils.compareClassName((LanguageDetector) left, (LanguageDetector) right);
            case 12: {
                NamedEntry entry = (NamedEntry) left;
                NamedEntry other = (NamedEntry) right;
                return entry.name.compareTo(other.name);
            }
            case 11: {
                byte[] bytes = (byte[]) left;
                byte[] otherBytes = (byte[]) right;
                // Shorter arrays sort first whatever their contents, so lengths 2 and 5 give -3.
                // Equal lengths compare signed bytes in turn, so [1, -1] against [1, 3] returns
                // -4.
                if (bytes.length == otherBytes.length) {
                    for (int i = 0; i < bytes.length; i++) {
                        byte b = bytes[i];
                        byte otherByte = otherBytes[i];
                        if (b != otherByte) {
                            return b - otherByte;
                        }
                    }
                    return result;
                }
                result = bytes.length - otherBytes.length;
                return result;
            }
            case 10:
                return CompareUtils.compareClassName((Translator) left, (Translator) right);
            case 9: {
                VideoTrackInfo track = (VideoTrackInfo) left;
                VideoTrackInfo other = (VideoTrackInfo) right;
                boolean withinLimits = track.withinLimits;
                int bitrate = track.bitrate;
                SortKey order;
                // The direction used for pixel count and bitrate depends only on the left track:
                // natural when it is within limits and capabilities, and reversed otherwise.
                if (withinLimits && track.withinCapabilities) {
                    order = TrackOrderings.FORMAT_ORDER;
                } else {
                    order = TrackOrderings.FORMAT_ORDER.reverse();
                }
                boolean primary = track.primaryDecoder;
                boolean otherPrimary = other.primaryDecoder;
                // Steps run in order and the first non-zero one decides. The order is primary
                // decoder flag, pixel count, role score (only when the left track has a preferred
                // role and role matching on), hardware acceleration, then bitrate.
                ChainedComparison chain = ChainedComparison.START.compareFlags(primary, otherPrimary).compareObjects(track.pixelCount, other.pixelCount, order);
                return (track.hasPreferredRole && track.preferRoleMatch ? chain.compareInts(track.roleScore, other.roleScore) : chain)
                        .compareFlags(track.hardwareAccelerated, other.hardwareAccelerated)
                        .compareObjects(bitrate, other.bitrate, order)
                        .result();
            }
            case 8:
                return VideoTrackInfo.compareTracks((VideoTrackInfo) left, (VideoTrackInfo) right);
            case 7: {
                List list = (List) left;
                List otherList = (List) right;
                // Each list's largest element by natural order is compared, and an empty list
                // makes Collections.max throw NoSuchElementException.
                return ((RankedTrack) Collections.max(list)).compareWith((RankedTrack) Collections.max(otherList));
            }
            case 6: {
                List list = (List) left;
                List otherList = (List) right;
                // Lists are ranked first by their best track under mode 8, then by size so a
                // longer list counts as greater. Remaining ties go to each list's best track under
                // mode 9, compared with mode 9.
                return ComparisonStart.startWith(VideoTrackInfo.compareTracks((VideoTrackInfo) Collections.max(list, new SortComparator(8)), (VideoTrackInfo) Collections.max(otherList, new SortComparator(8))))
                        .compareInts(list.size(), otherList.size())
                        .compareObjects((VideoTrackInfo) Collections.max(list, new SortComparator(9)), (VideoTrackInfo) Collections.max(otherList, new SortComparator(9)),
                        new SortComparator(9)).result();
            }
            case 5: {
                List list = (List) left;
                List otherList = (List) right;
                // Only the first candidate of each list counts, and an empty list throws
                // IndexOutOfBoundsException.
                TrackCandidate candidate = (TrackCandidate) list.get(0);
                TrackCandidate otherCandidate = (TrackCandidate) otherList.get(0);
                return Integer.compare(candidate.order, otherCandidate.order);
            }
            case 4: {
                Integer value = (Integer) left;
                Integer otherValue = (Integer) right;
                // -1 sorts before every other value and two -1s are equal. For example, -1 vs 3
                // gives -1, 3 vs -1 gives 1, and 7 vs 2 gives 5.
                if (value.intValue() == -1) {
                    if (otherValue.intValue() != -1) {
                        result = -1;
                    }
                } else if (otherValue.intValue() == -1) {
                    result = 1;
                } else {
                    result = value.intValue() - otherValue.intValue();
                }
                return result;
            }
            case 3: {
                List list = (List) left;
                List otherList = (List) right;
                // Only the first score of each list is compared.
                return ((TrackScore) list.get(0)).compareWith((TrackScore) otherList.get(0));
            }
            case 2: {
                TextCue entry = (TextCue) left;
                // Right is compared with left, so a higher rank comes first.
                return Integer.compare(((TextCue) right).rank, entry.rank);
            }
            case 1: {
                TrackFormat item = (TrackFormat) left;
                // Right is compared with left, so a higher bitrate comes first.
                return Integer.compare(((TrackFormat) right).bitrate, item.bitrate);
            }
            case 0: {
                Integer value = (Integer) left;
                // More set bits come first: 7 (three bits) against 8 (one bit) gives 1 - 3 = -2,
                // so 7 sorts ahead.
                return Integer.bitCount((Integer) right) - Integer.bitCount(value);
            }
        }
    }
}
