/*
 * Does one of two jobs, depending on which constructor built it. The Handle form is an Action that
 * forwards index and both handles to the Target it is invoked with. The DeferredConstructor form
 * is a ValueProvider whose get() makes the host process the validator. Each method casts the
 * fields to its own form's types.
 */
package unnamed;

public final class IndexedAction implements Action, ValueProvider {
    public final Object owner;
    public final Object argument;
    public final int index;

    public IndexedAction(int i, Handle handle, Handle handle2) {
        this.index = i;
        this.owner = handle;
        this.argument = handle2;
    }

    @Override
    public Object get() {
        ((DeferredConstructor) this.owner).host.process((DescriptorValidator) this.argument, this.index + 1, false);
        return null;
    }

    @Override
    public void invoke(Object obj) {
        Handle handle = (Handle) this.owner;
        Handle handle2 = (Handle) this.argument;
        Target target = (Target) obj;
        // A null target throws NullPointerException here, before onEvent is called.
        target.getClass();
        target.onEvent(this.index, handle, handle2);
    }

    public IndexedAction(DeferredConstructor deferredConstructor, DescriptorValidator descriptorValidator, int i) {
        this.owner = deferredConstructor;
        this.argument = descriptorValidator;
        this.index = i;
    }
}
