package unnamed;

import java.lang.reflect.Method;

/** An observer's method with how to call it: 0 no arguments, 1 the source, 2 source and event. */
public final class ObserverMethod {
    public final int callType;
    public final Method method;

    public ObserverMethod(int callType, Method method) {
        this.callType = callType;
        this.method = method;
        // This is done once here, so later invoke calls on non-public methods pass the access
        // check. It throws if the runtime refuses access.
        method.setAccessible(true);
    }
}
