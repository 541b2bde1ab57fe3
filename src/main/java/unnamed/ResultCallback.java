package unnamed;

/** Receives a result object. */
public interface ResultCallback {
    /**
     * The result is untyped; each implementation casts it as it needs.
     */
    void onResult(Object result);
}
