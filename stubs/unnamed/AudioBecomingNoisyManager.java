// Stand-in for media3's AudioBecomingNoisyManager (not in this repository): the context, its registered receiver and whether it is registered.
package unnamed;

public final class AudioBecomingNoisyManager {
	public final Object context;
	public Object receiver;
	public boolean enabled;

	public AudioBecomingNoisyManager(Object context) {
		this.context = context;
	}
}
