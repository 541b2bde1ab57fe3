// Stand-in for the start of a Guava ComparisonChain from a first result (not in this repository).
package unnamed;

public final class ComparisonStart {
    private ComparisonStart() {
    }

    public static ChainedComparison startWith(int result) {
        return ChainedComparison.START.compareInts(result, 0);
    }
}
