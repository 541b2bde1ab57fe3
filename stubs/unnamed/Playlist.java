// Stand-in for a scored library entry (not in this repository): scores, title and key.
package unnamed;

public class Playlist {
    public int primaryScore;
    public int secondaryScore;
    public String title;
    public String key;
}
