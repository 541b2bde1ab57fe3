package unnamed;

/** Creates reflection objects; without kotlin-reflect, references stand for themselves. */
public final class ReflectionFactory {
    /**
     * The one shared instance; the private constructor prevents others.
     */
    public static final ReflectionFactory INSTANCE = new ReflectionFactory();

    private ReflectionFactory() {
    }
}
