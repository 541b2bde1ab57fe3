// Stand-in for Google datatransport DefaultScheduler (not in this repository): finds the backend of an event and stores it.
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public final class EventScheduler {
    public static final Logger LOGGER = Logger.getLogger("TransportRuntime");

    /** Runs a block as one critical section. */
    public static final class Guard {
        public synchronized void runCriticalSection(Runnable block) {
            block.run();
        }
    }

    public final Map<String, TransportBackend> backendRegistry = new HashMap<>();
    public final Guard guard = new Guard();
    public final List<TransportEvent> stored = new ArrayList<>();
}
