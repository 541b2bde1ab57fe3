// Stand-in for media3 DataSource (not in this repository): a source of media bytes; here only made, not read.
package unnamed;

public interface StreamSource {
}
