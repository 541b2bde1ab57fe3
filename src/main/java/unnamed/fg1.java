package unnamed;

/** Dart's pending-purchases parameters: a, whether prepaid plans are enabled. */
public final class fg1 {
    public final boolean a;

    public fg1(boolean a) {
        this.a = a;
    }
}
