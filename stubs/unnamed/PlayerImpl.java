// Stand-in for media3's ExoPlayerImplInternal (not in this repository): its renderers, its analytics and the handler of its playback thread.
package unnamed;

public final class PlayerImpl {
	/** One renderer slot. */
	public static final class RendererHolder {
		public final Renderer renderer;

		public RendererHolder(Renderer renderer) {
			this.renderer = renderer;
		}
	}

	public final RendererHolder[] renderers;
	public final EventLogger eventLogger;
	public final HandlerHolder handlerHolder;

	public PlayerImpl(RendererHolder[] renderers, EventLogger eventLogger, HandlerHolder handlerHolder) {
		this.renderers = renderers;
		this.eventLogger = eventLogger;
		this.handlerHolder = handlerHolder;
	}
}
