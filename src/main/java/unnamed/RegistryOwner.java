package unnamed;

/** Owns a listener registry. */
public class RegistryOwner {
    public final Registry2 registry = new Registry2();
}
