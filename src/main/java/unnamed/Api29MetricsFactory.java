package unnamed;

/** Window metrics factory for API 29 and above. */
public class Api29MetricsFactory extends BaseMetricsFactory {
}
