/*
 * A suspendable step that, when run, writes the captured request's value to the named property of
 * the player core and returns what setProperty gives back.
 */
package unnamed;

/** Runs a property write request on the main thread. */
public final class MainThreadLambda extends SuspendBlock {
    public final MpvPlayerCore core;
    public final String name;
    public final PropertyRequest request;
    public final int kind;

    public MainThreadLambda(MpvPlayerCore core, String name, PropertyRequest request, Continuation completion, int kind) {
        super(2, completion);
        this.core = core;
        this.name = name;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public Continuation createStep(Continuation completion, Object value) {
        // Each new step copies the captured fields and binds only the new completion.
        return new MainThreadLambda(core, name, request, completion, kind);
    }

    @Override
    public Object runStep(Object result) {
        return core.setProperty(name, request.value, (Object) null);
    }
}
