// Stand-in for a holder of a long array (not in this repository): edit list values.
package unnamed;

public class LongArrayHolder {
}
