// Stand-in for a spatializer event dispatcher (not in this repository): delivers spatializer changes to the player on its handler.
package unnamed;

public final class PlayerWrapperDispatcher {
    public final SpatializerHelper helper;
    public final HandlerHolder handler;
    public final PlayerWrapper playerWrapper;

    public PlayerWrapperDispatcher(SpatializerHelper helper, HandlerHolder handler, PlayerWrapper playerWrapper) {
        this.helper = helper;
        this.handler = handler;
        this.playerWrapper = playerWrapper;
    }
}
