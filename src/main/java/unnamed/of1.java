package unnamed;

/** Dart's purchase-flow parameters: a, the product id. */
public final class of1 {
    public final String a;

    public of1(String a) {
        this.a = a;
    }
}
