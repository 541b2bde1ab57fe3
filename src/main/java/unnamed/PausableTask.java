package unnamed;

/** Work that can be paused and resumed. */
public interface PausableTask {
    /**
     * Paired with resume: the work stays stopped until resume is called.
     */
    void pause();

    void resume();
}
