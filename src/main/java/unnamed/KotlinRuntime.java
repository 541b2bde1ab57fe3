package unnamed;

/** Kotlin's runtime checks. */
public final class KotlinRuntime {
    private KotlinRuntime() {
    }

    /** Equality that allows nulls. */
    public static boolean areEqual(Object a, Object b) {
        // Null equals only null; otherwise a's own equals decides, so argument order can matter.
        return a == null ? b == null : a.equals(b);
    }
}
