package unnamed;

/**
 * The arguments recorded for a query, by 1-based position: argTypes[i] is 1 long, 2 double,
 * 3 string, 4 blob or 5 null, and the matching array holds the value.
 */
public final class BoundQuery {
    public final String sql;
    public final int[] argTypes;
    public final long[] longArgs;
    public final double[] doubleArgs;
    public final String[] stringArgs;
    public final byte[][] blobArgs;

    public BoundQuery(String sql, int argCount) {
        this.sql = sql;
        // One extra slot because positions start at 1, so index 0 stays unused. Example: argCount
        // 3 gives arrays of 4.
        int size = argCount + 1;
        this.argTypes = new int[size];
        this.longArgs = new long[size];
        this.doubleArgs = new double[size];
        this.stringArgs = new String[size];
        this.blobArgs = new byte[size][];
    }
}
