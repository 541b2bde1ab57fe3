package unnamed;

/** The player host's log, usable wherever the renderers and sinks want a log. */
public interface PlayerLogger extends SinkLogger, RendererContext {
}
