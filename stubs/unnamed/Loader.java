// Stand-in for media3's Loader (not in this repository): the load task it runs.
package unnamed;

public final class Loader {
	public Object task;
}
