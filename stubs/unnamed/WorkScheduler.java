// Stand-in for datatransport WorkScheduler (not in this repository): schedules upload work.
package unnamed;

public interface WorkScheduler extends Supplier {
}
