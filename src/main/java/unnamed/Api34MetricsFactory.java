package unnamed;

/** Window metrics factory for API 34 and above. */
public class Api34MetricsFactory extends BaseMetricsFactory {
}
