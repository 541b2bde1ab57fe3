package unnamed;

/** A view built once and kept by its collection. */
public class CachedView {
}
