// Stand-in for media3's SlidingPercentile (not in this repository): weighted samples, the current sort order and write positions.
package unnamed;

import java.util.ArrayList;

public final class SlidingPercentile {
	public final ArrayList items = new ArrayList();
	public int index = -1;
	public int cursor;
	public int end;
}
