// Stand-in for kotlinx-datetime's DateTimeFormatException (not in this repository): a date or time that can't be parsed or represented.
package unnamed;

public class pq0 extends IllegalArgumentException {
    public pq0(String message) {
        super(message);
    }
}
