/*
 * Receives window layout updates as a Consumer. Each WindowLayoutInfo is converted into a
 * WindowLayoutState with the stored context, and the result is passed to every registered
 * LayoutCallback. One ReentrantLock guards both the latest state and the listener set. Because of
 * that, a listener added at the same time as an update gets the new state either on registration
 * or through the update loop. Callbacks run while the lock is held.
 */
package unnamed;

import android.content.Context;

import androidx.window.extensions.core.util.function.Consumer;
import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.locks.ReentrantLock;

public final class WindowLayoutTracker implements Consumer {
    public final Context context;
    public final ReentrantLock lock;
    /**
     * Insertion-ordered and duplicate-free. Registering the same callback twice keeps one entry,
     * but the current state is delivered again.
     */
    public final LinkedHashSet listeners;
    /** Where layout listeners are registered (a LayoutBackend), if one is set. */
    public Object backend;
    public WindowLayoutState layoutState;

    public WindowLayoutTracker(Context context) {
        this.context = context;
        this.lock = new ReentrantLock();
        this.listeners = new LinkedHashSet();
    }

    @Override
    public final void accept(Object obj) {
        updateLayout((WindowLayoutInfo) obj);
    }

    public final void addListener(LayoutCallback listener) {
        this.lock.lock();
        try {
            WindowLayoutState current = this.layoutState;
            // A late registrant gets the last known state at once. Before the first update there
            // is none, so nothing is delivered until updateLayout runs.
            if (current != null) {
                listener.accept(current);
            }

            this.listeners.add(listener);
        } finally {
            this.lock.unlock();
        }

    }

    public final void updateLayout(WindowLayoutInfo windowLayoutInfo) {
        // getClass() makes a null argument throw NullPointerException before the lock is taken.
        windowLayoutInfo.getClass();
        this.lock.lock();
        try {
            // Conversion happens under the lock, so listeners registering concurrently never
            // observe a half-replaced state.
            layoutState = LayoutInfoConverter.convert(context, windowLayoutInfo);
            Iterator iterator = this.listeners.iterator();
            while (iterator.hasNext()) {
                ((LayoutCallback) iterator.next()).accept(this.layoutState);
            }
        } finally {
            this.lock.unlock();
        }
    }
}
