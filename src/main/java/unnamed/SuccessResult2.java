package unnamed;

public final class SuccessResult2 extends OperationResult {
    @Override
    public final String toString() {
        // Fixed text, so every instance prints identically.
        return "SUCCESS";
    }
}
