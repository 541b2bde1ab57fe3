/*
 * Indexes observer methods by lifecycle event and invokes a list of them reflectively on a target.
 * The constructor inverts the method-to-event map into per-event lists, and invokeObservers takes
 * one such list and calls each method with the arguments its callType selects.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ObserverRegistry {
    public final HashMap eventsByMethod;
    public final HashMap methodsByEvent;

    public ObserverRegistry(HashMap eventsByMethod) {
        this.eventsByMethod = eventsByMethod;
        this.methodsByEvent = new HashMap();
        // Each method lands in exactly one list, that of its mapped event; the order within a list
        // follows HashMap iteration order.
        Iterator entries = eventsByMethod.entrySet().iterator();

        while (entries.hasNext()) {
            Map.Entry entry = (Map.Entry) entries.next();
            LifecycleEvent event = (LifecycleEvent) entry.getValue();
            List methods = (List) this.methodsByEvent.get(event);
            if (methods == null) {
                methods = (List) (new ArrayList());
                this.methodsByEvent.put(event, methods);
            }

            ((List) methods).add((ObserverMethod) entry.getKey());
        }

    }

    public static void invokeObservers(List handlers, LifecycleSource source, LifecycleEvent event, ObserverTarget target) {
        if (handlers != null) {
            // Handlers run from the last list entry to the first, and a null list does nothing.
            int index = handlers.size() - 1;

            while (index >= 0) {
                ObserverMethod observerMethod = (ObserverMethod) handlers.get(index);
                Method method = observerMethod.method;

                try {
                    // callType 0 passes no arguments, 1 passes the source, and 2 passes the source
                    // and the event; any other value invokes nothing but still moves to the next
                    // handler.
                    switch (observerMethod.callType) {
                        case 0:
                            method.invoke(target, new Object[0]);
                            break;
                        case 1:
                            method.invoke(target, source);
                            break;
                        case 2:
                            method.invoke(target, source, event);
                    }

                    --index;
                } catch (InvocationTargetException e) {
                    Diagnostics.report("Failed to call observer method", e.getCause());
                    return;
                } catch (IllegalAccessException e) {
                    // An access failure goes to FailureHandler and also stops the remaining calls.
                    FailureHandler.handle((Throwable) e);
                    return;
                }
            }
        }

    }
}
