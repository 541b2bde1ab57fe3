package unnamed;

/** Window metrics factory for API 36 and above. */
public class Api36MetricsFactory extends BaseMetricsFactory {
}
