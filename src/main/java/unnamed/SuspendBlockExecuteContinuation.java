/*
 * Continuation frame for SuspendBlock.execute that holds its saved values, label and last result
 * across suspensions.
 */
package unnamed;

public final class SuspendBlockExecuteContinuation extends BaseContinuation{
       public CancellableContinuation tracker;
       public SuspendBlock worker;
       public Object receiver;
       public final SuspendBlock owner;
       public int label;
       public Object result;

    public SuspendBlockExecuteContinuation(SuspendBlock suspendblock, BaseContinuation basecontinuation){
        super(basecontinuation);
        owner = suspendblock;
    }

    @Override
    public final Object invokeSuspend(Object obj){
        result = obj;
        // Setting the sign bit of label marks this as a resume, so execute continues from the
        // saved state instead of starting over.
        label = label | 0x80000000;
        return owner.execute(null, this);
    }
}
