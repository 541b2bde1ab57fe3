// Stand-in for media3 DefaultRenderersFactory (not in this repository): builds the player's renderers; video renderers are
// DecoderRenderers and audio output comes from createAudioOutput, which subclasses override.
package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

public class DefaultRenderersFactory implements RendererFactory {
    public final Context context;
    public Object adapterFactory;
    public MediaCodecSelector codecSelector = new MediaCodecSelector() {
    };
    public int extensionMode;
    public boolean enableDecoderFallback;

    public DefaultRenderersFactory(Context context) {
        this.context = context;
    }

    /**
     * Text and metadata outputs are ignored here, while media3 also builds text and metadata
     * renderers.
     */
    @Override
    public Renderer[] createRenderers(Handler eventHandler, PlayerWrapper videoListener, PlayerWrapper audioListener, PlayerWrapper textOutput, PlayerWrapper metadataOutput) {
        ArrayList out = new ArrayList();
        addVideoRenderers(context, extensionMode, codecSelector, enableDecoderFallback, eventHandler, videoListener, out);
        AudioOutput audioOutput = createAudioOutput(context);
        if (audioOutput != null) {
            addAudioRenderers(context, extensionMode, codecSelector, enableDecoderFallback, audioOutput, eventHandler, audioListener, out);
        }
        return (Renderer[]) out.toArray(new Renderer[0]);
    }

    public void addVideoRenderers(Context context, int extensionMode, MediaCodecSelector codecSelector, boolean enableFallback, Handler eventHandler, PlayerWrapper eventListener, ArrayList out) {
        VideoRendererConfig config = new VideoRendererConfig(context);
        config.codecSelector = codecSelector;
        config.enableFallback = enableFallback;
        config.eventHandler = eventHandler;
        config.eventListener = eventListener;
        out.add(new DecoderRenderer(config));
    }

    /** Audio renderers would be added here; this stand-in has no audio decoder renderer. */
    public void addAudioRenderers(Context context, int extensionMode, MediaCodecSelector codecSelector, boolean enableFallback, AudioOutput audioOutput, Handler eventHandler, PlayerWrapper eventListener, ArrayList out) {
    }

    /**
     * Null here, so audio is skipped unless a subclass overrides this; media3's counterpart builds
     * a default audio sink.
     */
    public AudioOutput createAudioOutput(Context context) {
        return null;
    }
}
