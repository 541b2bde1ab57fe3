// Stand-in for media3 AudioRendererEventListener (not in this repository).
package unnamed;

public interface AudioEventListener {
}
