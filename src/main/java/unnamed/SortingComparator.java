/*
 * Comparator whose ordering is chosen by an integer mode. Each mode casts both arguments to its
 * own type and compares one key. Modes 0 and 4 put true-flagged items first, and mode 3 puts the
 * app-packaged Cronet provider first. Modes 1, 2 and 5 sort ascending by bitrate, index and
 * sequence. The remaining modes compare map keys, rank or time through
 * PreconditionUtils.compareNullable.
 */
package unnamed;

import java.util.Comparator;
import java.util.Map;

import org.chromium.net.CronetProvider;
import org.json.JSONObject;

public final class SortingComparator implements Comparator {
    public final int switching_field;

    public SortingComparator(int i) {
        this.switching_field = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.switching_field) {
            case 0:
                // The arguments are swapped, which gives descending order on preferred. For
                // example, if obj is preferred and obj2 is not, false.compareTo(true) gives -1,
                // which puts obj first.
                ProviderEntry a = (ProviderEntry) obj2;
                ProviderEntry b = (ProviderEntry) obj;
                return Boolean.valueOf(a.preferred).compareTo(b.preferred);
            case 1:
                RenditionItem a2 = (RenditionItem) obj;
                RenditionItem b2 = (RenditionItem) obj2;
                return ((Comparable) Integer.valueOf(a2.info.bitrate)).compareTo((Object) Integer.valueOf(b2.info.bitrate));
            case 2:
                TrackItem a3 = (TrackItem) obj;
                TrackItem b3 = (TrackItem) obj2;
                return ((Comparable) Integer.valueOf(a3.info.index)).compareTo((Object) Integer.valueOf(b3.info.index));
            case 3:
                CronetProvider a4 = (CronetProvider) obj;
                CronetProvider b4 = (CronetProvider) obj2;
                // Each provider is mapped to 0 if named App-Packaged-Cronet-Provider and to 1
                // otherwise. Comparing these ascending puts the packaged provider first, and all
                // other providers tie.
                return Integer.valueOf(ObjectUtils.equalsNullable(a4.getName(), "App-Packaged-Cronet-Provider") ^ true ? 1 : 0).compareTo(!ObjectUtils.equalsNullable(b4.getName(), "App-Packaged-Cronet-Provider") ? 1 : 0);
            case 4:
                JSONObject a5 = (JSONObject) obj;
                JSONObject b5 = (JSONObject) obj2;
                // Reversed in the same way as mode 0, so a selected object sorts before an
                // unselected one. optBoolean treats a missing "selected" key as false.
                return Boolean.valueOf(b5.optBoolean("selected")).compareTo(a5.optBoolean("selected"));
            case 5:
                ChunkTask a6 = (ChunkTask) obj;
                ChunkTask b6 = (ChunkTask) obj2;
                // Sorts ascending by sequence; the value is boxed as a Long, so large sequence
                // values cannot overflow the comparison.
                return Long.valueOf(a6.sequence).compareTo(b6.sequence);
            case 6:
                Map.Entry<Integer, ?> left = (Map.Entry) obj;
                Map.Entry<Integer, ?> right = (Map.Entry) obj2;
                return PreconditionUtils.compareNullable(left.getKey(), right.getKey());
            // Mode 7 is identical to mode 6: both compare entry keys.
            case 7:
                Map.Entry<Integer, ?> left2 = (Map.Entry) obj;
                Map.Entry<Integer, ?> right2 = (Map.Entry) obj2;
                return PreconditionUtils.compareNullable(left2.getKey(), right2.getKey());
            case 8:
                RankedItem left3 = (RankedItem) obj;
                RankedItem right3 = (RankedItem) obj2;
                return PreconditionUtils.compareNullable(left3.rank, right3.rank);
            default:
                IndexInfo left4 = (IndexInfo) obj;
                IndexInfo right4 = (IndexInfo) obj2;
                return PreconditionUtils.compareNullable(left4.time, right4.time);
        }
    }
}
