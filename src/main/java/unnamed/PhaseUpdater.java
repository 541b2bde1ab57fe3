package unnamed;

/** Moves the startup tracker to a phase; answers whether the phase was taken. */
public interface PhaseUpdater {
    /**
     * The result is untyped; it carries whether the tracker took the phase.
     */
    Object invoke(String phase);
}
