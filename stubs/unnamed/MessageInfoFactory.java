// Stand-in for a library helper object (not in this repository): a plain holder that several library parts make with no arguments.
package unnamed;

public class MessageInfoFactory {
}
