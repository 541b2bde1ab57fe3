// Stand-in for a media3 pending-operation counter (not in this repository).
package unnamed;

public final class CounterHolder {
	public int pending;
}
