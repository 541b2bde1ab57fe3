package unnamed;

/** Holds a Source. */
public interface SourceOwner {
}
