// Stand-in for kotlinx-datetime's parsed instant source (not in this repository): something that converts to an Instant.
package unnamed;

public interface tq0 {
    Instant toInstant();
}
