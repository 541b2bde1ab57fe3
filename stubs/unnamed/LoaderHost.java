// Stand-in for a media3 loading media period (not in this repository): owns the handle of its current load.
package unnamed;

public final class LoaderHost {
	public Loader handle;
}
