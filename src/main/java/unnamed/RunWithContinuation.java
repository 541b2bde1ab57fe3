/*
 * Keeps the state of a suspended SuspendingSource.runWith call in fields; runStep stores the
 * resumed value and re-enters runWith with this same frame.
 */
package unnamed;

/**
 * Resumption frame for SuspendingSource.runWith.
 */
public final class RunWithContinuation extends SuspendStep {
  public int count;
  public ValueProducer current;
  public int index;
  public long offset;
  public final SuspendingSource owner;
  public Throwable error;
  public Object result;
  public int label;

  public RunWithContinuation(SuspendingSource source, Continuation completion) {
    super(completion);
    this.owner = source;
  }

  @Override
  public final Object runStep(Object obj) {
    this.result = obj;
    // Sets the sign bit of label while leaving its lower bits unchanged, before handing the frame
    // back.
    this.label |= Integer.MIN_VALUE;
    return this.owner.runWith(null, this);
  }
}
