package unnamed;

/**
 * Key of an element in a coroutine context.
 */
public interface ContextKey {
}
