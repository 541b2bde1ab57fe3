/*
 * Routes window layout listeners to the extension's WindowLayoutComponent, with all listeners of
 * one context sharing a single tracker. The first listener added for a context creates a tracker
 * and registers it. Removing the last listener unregisters that tracker and drops its map entry.
 * The reverse map lets removal find the context from the listener alone.
 */
package unnamed;

import kotlin.Unit;

import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutComponent;

import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * androidx.window's backend over the window extensions' layout component (vendor API level 2).
 * Keeps one WindowLayoutTracker per context and registers it with component once; consumerContexts
 * maps each listener back to its context for removal. Both maps are touched only under lock.
 */
public final class ExtensionWindowBackendApi2 implements WindowLayoutBackend {
    public final WindowLayoutComponent component;
    public final ReentrantLock lock;
    public final LinkedHashMap contextListeners;
    public final LinkedHashMap consumerContexts;

    public ExtensionWindowBackendApi2(WindowLayoutComponent component) {
        this.component = component;
        this.lock = new ReentrantLock();
        this.contextListeners = new LinkedHashMap<>();
        this.consumerContexts = new LinkedHashMap<>();
    }

    @Override
    public final void addWindowLayoutListener(Context windowContext, SwitchableExecutor executor, LayoutConsumer listener) {
       LinkedHashMap contextListeners = this.contextListeners;
       ReentrantLock lock = this.lock;
       lock.lock();

       try {
          WindowLayoutTracker tracker = (WindowLayoutTracker) contextListeners.get(windowContext);
          LinkedHashMap consumerContexts = this.consumerContexts;
          Unit added = null;
          // For a context that already has a tracker, the listener joins it without a second
          // registration.
          if (tracker != null) {
             tracker.addListener(listener);
             consumerContexts.put(listener, windowContext);
             added = Unit.INSTANCE;
          }

          // A null value here means no tracker existed yet for this context.
          if (added == null) {
             WindowLayoutTracker newTracker = new WindowLayoutTracker(windowContext);
             contextListeners.put(windowContext, newTracker);
             consumerContexts.put(listener, windowContext);
             newTracker.addListener(listener);
             // Registration happens while the lock is still held, so a concurrent add for the same
             // context cannot register a second tracker.
             this.component.addWindowLayoutInfoListener(windowContext, newTracker);
          }
       } finally {
          lock.unlock();
       }
    }

    @Override
    public final void removeWindowLayoutListener(LayoutConsumer consumer) {
       LinkedHashMap contextListeners = this.contextListeners;
       LinkedHashMap consumerContexts = this.consumerContexts;
       ReentrantLock lock = this.lock;
       lock.lock();

       try {
          Context context = (Context) consumerContexts.get(consumer);
          // A listener that was never added, or whose tracker is gone, makes this a no-op.
          if (context == null) {
             return;
          }
          WindowLayoutTracker tracker = (WindowLayoutTracker) contextListeners.get(context);
          if (tracker == null) {
             return;
          }
          Set listeners = tracker.listeners;
          ReentrantLock trackerLock = tracker.lock;
          // The tracker's own lock guards its listener set and is always taken inside the backend
          // lock.
          trackerLock.lock();

          try {
             listeners.remove(consumer);
          } finally {
             trackerLock.unlock();
          }

          // The reverse entry is removed even when other listeners remain on the tracker.
          consumerContexts.remove(consumer);
          // The emptiness check runs under the backend lock, so no add can slip in between the
          // check and the unregistration.
          if (listeners.isEmpty()) {
             contextListeners.remove(context);
             this.component.removeWindowLayoutInfoListener(tracker);
          }
       } finally {
          lock.unlock();
       }
    }
}
