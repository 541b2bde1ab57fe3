/*
 * Holds one Source, fixed at construction, as a SourceOwner.
 */
package unnamed;

public final class SourceHolder2 implements SourceOwner {
  public final Source source;

  public SourceHolder2(final Source source) {
    super();
    this.source = source;
  }
}
