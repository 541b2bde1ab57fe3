// Stand-in for media3 Renderer.WakeupListener (not in this repository): told when the player should wake up.
package unnamed;

public interface WakeupListener {
}
