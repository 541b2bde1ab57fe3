package unnamed;

/** Provides the values of one type. */
public interface TypeProvider {
}
