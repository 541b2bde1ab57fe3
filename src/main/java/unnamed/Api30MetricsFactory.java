package unnamed;

/** Window metrics factory for API 30 and above. */
public class Api30MetricsFactory extends BaseMetricsFactory {
}
