package unnamed;

/** Provides default values. */
public interface DefaultsProvider {
}
