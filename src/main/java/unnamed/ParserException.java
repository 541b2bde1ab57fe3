/*
 * IOException for parse failures that records whether the content was malformed and an integer
 * data type. Each static factory fixes both values for one kind of failure and passes a cause only
 * for unexpected runtime errors.
 */
package unnamed;

import java.io.IOException;

public class ParserException extends IOException {
    public final boolean contentIsMalformed;
    public final int dataType;

    public ParserException(String message, Throwable cause, boolean contentIsMalformed, int dataType) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
        this.dataType = dataType;
    }

    /**
     * The runtime exception is kept as the cause, so its stack trace stays reachable.
     */
    public static ParserException createForUnexpected(RuntimeException cause, String message) {
        return new ParserException(message, cause, true, 1);
    }

    public static ParserException createForMalformedContainer(String message) {
        return new ParserException(message, null, true, 4);
    }

    public static ParserException createForMalformedManifest(String message) {
        return new ParserException(message, null, true, 8);
    }

    public static ParserException createForMalformedBitstream(String message) {
        return new ParserException(message, null, false, 1);
    }

    /**
     * Adds both fields to the message text. A null message gives text that starts directly with
     * "{contentIsMalformed=". The closing part is built by StringFormat.appendToString.
     */
    @Override
    public String getMessage() {
        String message = super.getMessage();
        StringBuilder sb = new StringBuilder();
        if (message != null) {
            sb.append(message).append(" ");
        }
        sb.append("{contentIsMalformed=").append(this.contentIsMalformed).append(", dataType=");
        return StringFormat.appendToString(sb, this.dataType, "}");
    }
}
