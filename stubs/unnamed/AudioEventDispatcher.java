// Stand-in for media3 AudioRendererEventListener.EventDispatcher (not in this repository): the listener audio renderer events go to.
package unnamed;

public final class AudioEventDispatcher {
    public final AudioEventListener listener;

    public AudioEventDispatcher(AudioEventListener listener) {
        this.listener = listener;
    }
}
