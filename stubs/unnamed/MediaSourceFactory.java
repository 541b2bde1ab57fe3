// Stand-in for media3 MediaSource.Factory (not in this repository): makes media sources.
package unnamed;

public interface MediaSourceFactory {
}
