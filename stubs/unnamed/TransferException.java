// Stand-in for a media3 loading failure (not in this repository): TransferException, unchecked.
package unnamed;

public class TransferException extends RuntimeException {
    public TransferException(String message) {
        super(message);
    }
}
