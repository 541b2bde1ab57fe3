// Stand-in for a subtitle span marker (not in this repository): a span whose text is removed from cues.
package unnamed;

public class SpanMarker {
}
