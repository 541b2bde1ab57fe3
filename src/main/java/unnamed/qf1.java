package unnamed;

/** Dart's billing-client feature to ask about: a, the feature's name. */
public final class qf1 {
    public final String a;

    public qf1(String a) {
        this.a = a;
    }
}
