/*
 * Process-wide holder of an integer state with weakly referenced listeners. getInstance creates
 * the single instance on first use, and its constructor starts a DiagnosticsTask (code 13) on the
 * shared executor. setState prunes dead listeners, updates the state under lock, then posts a
 * ScheduledRunner (code 26) to each remaining listener's own executor.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public final class StateBroadcaster {
    
    public static StateBroadcaster instance;
    public final CopyOnWriteArrayList listeners;
    public int state;
    public boolean changed;
    public final Executor executor;
    public final Object lock;

    public StateBroadcaster(Context context) {
        this.executor = CronetLogger.executor();
        this.listeners = new CopyOnWriteArrayList();
        this.lock = new Object();
        this.state = 0;
        this.executor.execute(new DiagnosticsTask(this, 13, context));
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one instance; later calls
     * ignore the context argument.
     */
    public static synchronized StateBroadcaster getInstance(Context context) {
        StateBroadcaster result;
        
        StateBroadcaster current = instance;
        if (current != null) {
            result = current;
        } else {
            result = new StateBroadcaster(context);
            instance = result;
        }
        
        return result;
    }

    public final int getState() {
        synchronized (this.lock) {
            return this.state;
        }
    }

    public final void setState(int newState) {
        // Очистка слушателей с мёртвыми ссылками
        Iterator iterator = this.listeners.iterator();
        while (iterator.hasNext()) {
            WeakListenerHolder next = (WeakListenerHolder) iterator.next();
            Object obj = next.listenerRef.get();
            if (obj == null) {
                // CopyOnWriteArrayList iterators do not support remove, so entries are removed
                // from the list while walking its snapshot.
                this.listeners.remove(next);
            }
        }
        
        // Проверка: нужно ли обновлять состояние
        synchronized (this.lock) {
            // changed stays false until the first setState, so the first call always notifies,
            // even when newState equals the initial 0. For example, setState(0) followed by
            // setState(0) notifies once.
            if (this.changed && this.state == newState) {
                return;
            }
            
            this.changed = true;
            this.state = newState;
            // The snapshot is taken under the lock, but execute() is called only after the lock is
            // released.
            iterator = this.listeners.iterator();
        }
        
        // Уведомление всех слушателей
        while (iterator.hasNext()) {
            WeakListenerHolder listener = (WeakListenerHolder) iterator.next();
            listener.executor.execute(new ScheduledRunner(listener, 26));
        }
    }
}
