/*
 * Looks up a java.util.logging Logger for a class name on first use and caches it.
 */
package unnamed;

import java.util.logging.Logger;

public final class LazyLogger {
    public final LoggerLock lock;
    public final String loggerName;
    public volatile Logger logger;

	public LazyLogger(Class obj)
    {
        lock = new LoggerLock();
        loggerName = obj.getName();
    }

    public final Logger getLogger() {
        Logger logger1 = logger;
        if(logger1 != null)
            return logger1;
        Logger current;
        synchronized(lock)
        {
            // The field is read again under the lock so that racing threads publish only one
            // Logger. Because the field is volatile, the unlocked fast path sees a fully set
            // reference.
            current = logger;
            if(current == null)
                return logger = Logger.getLogger(loggerName);
        }
        return current;
    }
}
