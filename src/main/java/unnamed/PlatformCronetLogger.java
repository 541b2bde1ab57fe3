package unnamed;

/** Cronet logger used when telemetry is enabled on API 30+; it hands nothing to the platform here. */
public final class PlatformCronetLogger extends CronetLogger {
}
