// Stand-in for Google datatransport's persist task (not in this repository): stores an event for its backend.
package unnamed;

public final class PersistEventTask implements Runnable {
    public final EventScheduler scheduler;
    public final TransportContext context;
    public final TransportEvent event;
    public final int kind;

    public PersistEventTask(EventScheduler scheduler, TransportContext context, TransportEvent event, int kind) {
        this.scheduler = scheduler;
        this.context = context;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kept in memory; no upload scheduled.
        scheduler.stored.add(event);
    }
}
