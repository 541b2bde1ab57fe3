/*
 * Decides whether a work request may start or be retried, and makes a Connection from constraint
 * values.
 */
package unnamed;

public interface ConnectionPolicy {
    boolean canStart(WorkSpecRequest workSpecRequest);

    Connection connect(ConstraintsValue constraintsValue);

    boolean isRetryable(WorkSpecRequest workSpecRequest);
}
