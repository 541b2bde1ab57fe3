package unnamed;

/** Window metrics factory for API 35 and above. */
public class Api35MetricsFactory extends BaseMetricsFactory {
}
