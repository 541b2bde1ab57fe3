// Stand-in for media3 AdPlaybackState (not in this repository): the ad groups of a period; EMPTY has none.
package unnamed;

public final class AdGroupSet {
    public static final AdGroupSet EMPTY = new AdGroupSet(new AdGroup[0]);

    public final AdGroup[] groups;
    public final int groupCount;

    public AdGroupSet(AdGroup[] groups) {
        this.groups = groups;
        this.groupCount = groups.length;
    }

    public AdGroup getAdGroup(int index) {
        // No removed-group offset here, unlike media3.
        return groups[index];
    }
}
