package unnamed;

/** Checks whether an enum field's number is known. */
public final class FieldCheck {
    /** Accepts every number. */
    public static final FieldCheck verifier = new FieldCheck();
}
