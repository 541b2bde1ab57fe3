package unnamed;

/** Base of default stubs. */
public abstract class StubBase {
}
