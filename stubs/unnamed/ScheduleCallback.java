// Stand-in for Google datatransport TransportScheduleCallback (not in this repository).
package unnamed;

public interface ScheduleCallback {
    void onSchedule(Exception error);
}
