// Stand-in for a default value table (not in this repository): the default table of a watchdog.
package unnamed;

public class DefaultTable {
}
