package unnamed;

/** Window metrics factory for API 31 and above. */
public class Api31MetricsFactory extends BaseMetricsFactory {
}
