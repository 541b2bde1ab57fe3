// Stand-in for media3 MediaCodecVideoRenderer.Builder (not in this repository): the settings of a video renderer.
package unnamed;

import android.content.Context;
import android.os.Handler;

public final class VideoRendererConfig {
    public final Context context;
    public Object adapterFactory;
    public MediaCodecSelector codecSelector;
    public long joiningTimeMs;
    public boolean enableFallback;
    public Handler eventHandler;
    public PlayerWrapper eventListener;
    public int maxDroppedFrames;

    public VideoRendererConfig(Context context) {
        this.context = context;
    }
}
