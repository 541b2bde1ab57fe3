package unnamed;

/** Base of closeable resources. */
public abstract class BaseResource {
    /** Shared default marker, touched once to load the class. */
    public static final Object DEFAULT = new Object();
}
