// Stand-in for media3 PositionHolder (not in this repository): the position an extractor asks to continue reading from.
package unnamed;

public final class PositionHolder {
    public long position;
}
