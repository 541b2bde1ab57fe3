package unnamed;

/** A result value handed on as failed. */
public final class FailedResult {
    public final Object value;

    public FailedResult(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // A null value prints as "FailedResult(null)".
        return "FailedResult(" + value + ")";
    }
}
