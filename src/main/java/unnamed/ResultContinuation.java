/*
 * Stores the value it is resumed with, sets the sign bit of label, and re-enters StateMachine.run
 * with itself, so the state machine continues from its saved label.
 */
package unnamed;

import java.util.ArrayList;

public final class ResultContinuation extends BaseContinuation {
    public ArrayList collected;
    public Object result;
    public int label;
    public final StateMachine owner;

    public ResultContinuation(StateMachine stateMachine, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        int i = this.label;
        this.label = i | Integer.MIN_VALUE;
        return this.owner.run(null, null, this);
    }
}
