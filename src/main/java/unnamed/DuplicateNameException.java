package unnamed;

import kotlinx.serialization.SerializationException;

/** Two elements of a descriptor claim the same JSON name. */
public final class DuplicateNameException extends SerializationException {
    /**
     * A SerializationException subclass, so handlers catching that type catch this too.
     */
    public DuplicateNameException(String message) {
        super(message);
    }
}
