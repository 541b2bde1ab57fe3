// Stand-in for a media3 player reference (not in this repository): updated from a posted task.
package unnamed;

public interface PlayerRef {
	void update();
}
