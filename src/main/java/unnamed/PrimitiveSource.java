package unnamed;

/** Which raw memory operations the runtime offers; this build uses none, so the safe paths run. */
public final class PrimitiveSource {
    /**
     * Both flags are false, so code that checks them takes the paths without raw memory access.
     */
    public static final boolean supportsArrays = false;
    public static final boolean supportsBuffers = false;

    private PrimitiveSource() {
    }
}
