// Stand-in for media3's renderer event listener as an event dispatcher holds it (not in this repository).
package unnamed;

public interface EventSource {
}
