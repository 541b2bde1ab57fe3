package unnamed;

/** The log that the renderers and the passthrough audio path write to. */
public interface RendererContext extends AudioLogger {
}
