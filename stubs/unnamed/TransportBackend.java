// Stand-in for Google datatransport TransportBackend (not in this repository).
package unnamed;

public interface TransportBackend {
}
