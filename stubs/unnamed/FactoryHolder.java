// Stand-in for media3 DefaultMediaSourceFactory delegate (not in this repository): the shared parts media source factories are built with.
package unnamed;

public class FactoryHolder {
}
