package unnamed;

/** The state of a task kept while it is ended. */
public final class StateHolder {
}
