/*
 * Registers an owner's state provider with a registry under a tag and observes a lifecycle,
 * detaching itself on ON_DESTROY. Calling attach while already attached fails with an
 * illegal-state error.
 */
package unnamed;

import java.io.Closeable;

public final class LifecycleAttachment implements LifecycleListener, Closeable {
    public final String tag;
    public final SavedStateHolder owner;
    public boolean attached;

    public LifecycleAttachment(String s, SavedStateHolder holder)
    {
        tag = s;
        owner = holder;
    }

    @Override
    public final void onStateChanged(LifecycleSource source, LifecycleEvent event)
    {
        if(event == LifecycleEvent.ON_DESTROY)
        {
            // Clearing attached lets attach succeed again after a destroy.
            attached = false;
            source.getLifecycle().removeObserver(this);
        }
    }

    @Override
    public final void close(){}

    public final void attach(StateRegistry registry, ObservableLifecycle lifecycle)
    {
        // The getClass calls act as null checks and throw NullPointerException before any state
        // changes.
        registry.getClass();
        lifecycle.getClass();
        if(!attached)
        {
            attached = true;
            lifecycle.addObserver(this);
            StateProvider provider = owner.provider;
            registry.registerProvider(tag, provider);
            return;
        } else
        {
            io.sentry.ThrowHelper.illegalState("Already attached to lifecycleOwner");
        }
    }
}
