package unnamed;

import java.io.Serializable;

/**
 * Failed outcome of a continuation: resumeWith receives it in place of a value.
 */
public final class CaughtFailure implements Serializable {
    /**
     * Must not be null, because equals and hashCode dereference it.
     */
    public final Throwable exception;

    public CaughtFailure(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public boolean equals(Object other) {
        // Throwable keeps identity equality, so this usually means the same exception instance.
        return other instanceof CaughtFailure && exception.equals(((CaughtFailure) other).exception);
    }

    @Override
    public int hashCode() {
        return exception.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ")";
    }
}
