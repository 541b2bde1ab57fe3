/*
 * Looks up ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy once when the class loads and keeps
 * it, or keeps null when the lookup throws.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * Methods looked up once by reflection.
 */
public final class ReflectionCache {
    /** ScheduledThreadPoolExecutor.setRemoveOnCancelPolicy, or null. */
    public static final Method removeOnCancelMethod;

    static {
        Method method;
        try {
            method = ScheduledThreadPoolExecutor.class.getMethod("setRemoveOnCancelPolicy", boolean.class);
        } catch (Throwable t) {
            method = null;
        }
        removeOnCancelMethod = method;
    }

    private ReflectionCache() {
    }
}
