package unnamed;

/** Gives the lock that guards the store. */
public interface LockProvider {
}
