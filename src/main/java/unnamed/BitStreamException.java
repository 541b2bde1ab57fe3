/*
 * Checked exception with no members of its own; code that throws it must declare or catch it.
 */
package unnamed;

public final class BitStreamException extends Exception {
}
