/*
 * Wraps an IOException, reusing its message and keeping it as the cause, and carries a
 * Serializable payload alongside it.
 */
package unnamed;

import java.io.IOException;
import java.io.Serializable;

public class SerializableIOException extends BaseException {
    public final Serializable payload;

    public SerializableIOException(IOException ex, Serializable payload) {
        // A null exception throws here, when its message is read.
        super(ex.getMessage(), ex);
        this.payload = payload;
    }

    @Override
    public final synchronized IOException getCause() {
        // Narrows the cause type; the cast holds as long as the cause is the IOException set here.
        return (IOException) super.getCause();
    }
}
