/*
 * Builds the array of renderers from a Handler and four PlayerWrapper arguments; the release
 * callback does nothing by default.
 */
package unnamed;

import android.os.Handler;

public interface RendererFactory {
    Renderer[] createRenderers(Handler handler, PlayerWrapper playerWrapper, PlayerWrapper playerWrapper2, PlayerWrapper playerWrapper3, PlayerWrapper playerWrapper4);

    default void onRendererReleased(Renderer renderer) {
    }
}
