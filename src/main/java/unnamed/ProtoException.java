/*
 * Reports malformed protobuf input as an IOException, so parsing callers handle it together with
 * read failures. The factories build fixed messages for input that ends in the middle of a field
 * and for a negative embedded size.
 */
package unnamed;

import java.io.IOException;

/** Input that isn't a valid protobuf message. */
public class ProtoException extends IOException {
    public ProtoException(String message) {
        super(message);
    }

    public static ProtoException truncatedMessage() {
        return new ProtoException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length.");
    }

    public static ProtoException negativeSize() {
        return new ProtoException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }
}
