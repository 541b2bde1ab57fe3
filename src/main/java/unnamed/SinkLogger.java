package unnamed;

/** The log that the audio sinks write to. */
public interface SinkLogger extends AudioLogger {
}
