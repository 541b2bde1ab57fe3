package unnamed;

/** Base of default-value holders. */
public abstract class DefaultsBase {
}
