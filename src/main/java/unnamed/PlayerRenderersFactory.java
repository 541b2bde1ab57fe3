/*
 * Customizes the default renderers factory in three ways: it builds its own audio output chain,
 * logs the audio renderers it adds, and swaps the stock codec video renderer for its own. The
 * constructor detects a TV-like device and prepares identity channel-mixing matrices for 1 to 12
 * channels inside a mixing processor. createAudioOutput puts that processor in a primary sink,
 * builds a secondary sink, joins both in an IecPassthroughAudioSink and keeps it in
 * playerComponents. The public sink and logger fields are read when outputs are built, so changes
 * made later do not reach sinks that already exist.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class PlayerRenderersFactory extends DefaultRenderersFactory {
    public DirectOutputPredicate audioSink;
    public ValueProvider videoSink;
    public PlayerLogger analyticsListener;
    public PlayerLogger textOutput;
    /**
     * Starts at 0 and is shared with every forwarding sink that createAudioOutput builds.
     */
    public final AtomicLong lastRenderTimeUs;
    public final ChannelMixingMatrix[] identityMatrices;
    public IecPassthroughAudioSink playerComponents;
    /**
     * Holds each identity matrix keyed by input channel count and serves as the only stage of the
     * primary sink's processor chain.
     */
    public final ChannelMixingAudioProcessor matrixCache;
    public final boolean isTvDevice;

    public PlayerRenderersFactory(Context context) {
        super(context);
        int tvFlag;
        PackageManager pm = context.getPackageManager();
        // The low four bits of uiMode hold the UI mode type, and 4 is the television type.
        int i = context.getResources().getConfiguration().uiMode & 15;
        // TV-like: not automotive, and TV UI mode, a TV/leanback/Fire TV feature, or no touchscreen.
        if (pm.hasSystemFeature("android.hardware.type.automotive")) {
            tvFlag = 0;
        } else if (i == 4) {
            tvFlag = 1;
        } else if (pm.hasSystemFeature("android.hardware.type.television")) {
            tvFlag = 1;
        } else if (pm.hasSystemFeature("android.software.leanback")) {
            tvFlag = 1;
        } else if (pm.hasSystemFeature("amazon.hardware.fire_tv")) {
            tvFlag = 1;
        } else {
            tvFlag = pm.hasSystemFeature("android.hardware.touchscreen") ? 0 : 1;
        }
        this.isTvDevice = tvFlag != 0;
        this.lastRenderTimeUs = new AtomicLong(0L);
        // Identity mixing matrices for 1 to 12 channels.
        ChannelMixingMatrix[] matrices = new ChannelMixingMatrix[12];
        for (int index = 0; index < 12; index++) {
            int size = index + 1;
            // This holds for every size from 1 to 12, so the failure branch is not reached.
            if (1 <= size && size < 13) {
                int cellCount = size * size;
                float[] values = new float[cellCount];
                for (int diag = 0; diag < size; diag++) {
                    // Puts ones on the diagonal in row-major order; for size 3 that is indices 0,
                    // 4 and 8.
                    values[(diag * size) + diag] = 1.0f;
                }
                matrices[index] = new ChannelMixingMatrix(size, size, values);
            } else {
                io.sentry.ThrowHelper.illegalArgument("Failed requirement.");
                throw null;
            }
        }
        this.identityMatrices = matrices;
        ChannelMixingAudioProcessor cache = new ChannelMixingAudioProcessor();
        for (ChannelMixingMatrix matrix : matrices) {
            // Keyed by input count, so a lookup for n channels finds the n-by-n identity matrix.
            cache.matrices.put(matrix.inputCount, matrix);
        }
        this.matrixCache = cache;
    }

    @Override
    public final void addAudioRenderers(Context context, int extensionMode, MediaCodecSelector codecSelector, boolean enableFallback, AudioOutput audioOutput, Handler eventHandler, PlayerWrapper eventListener, ArrayList out) {
        // Records the list size before the superclass adds renderers, so only the newly added ones
        // get logged.
        int size = out.size();
        super.addAudioRenderers(context, extensionMode, codecSelector, enableFallback, audioOutput, eventHandler, eventListener, out);
        PlayerLogger analyticsListener = this.analyticsListener;
        // Without a listener nothing is logged, but the renderers are still added.
        if (analyticsListener == null) {
            return;
        }
        List subList = out.subList(size, out.size());
        analyticsListener.log("info", "audio", "Audio renderers: ".concat(CollectionUtils.joinToString(subList, null, null, null, new Limiter(7), 31)));
    }

    @Override
    public final AudioOutput createAudioOutput(Context context) {
        // Buffer sizing in microseconds: 0.5 s minimum, 1 s maximum, multiplier 4, and 0.5 s for
        // passthrough.
        DefaultAudioTrackBufferSizeProvider sizesBuilder = new DefaultAudioTrackBufferSizeProvider();
        sizesBuilder.minDurationUs = 500000;
        sizesBuilder.maxDurationUs = 1000000;
        sizesBuilder.multiplicationFactor = 4;
        sizesBuilder.passthroughDurationUs = 500000;
        DefaultAudioTrackBufferSizeProvider bufferSizes = new DefaultAudioTrackBufferSizeProvider(sizesBuilder);
        // Starts at Long.MIN_VALUE and is shared by the primary track provider and the forwarding
        // sink.
        AtomicLong sharedTimeUs = new AtomicLong(Long.MIN_VALUE);
        TrackFactoryBuilder primaryFactoryBuilder = new TrackFactoryBuilder(context, 1);
        primaryFactoryBuilder.bufferSizes = bufferSizes;
        MediaCodecFactory primaryFactory = primaryFactoryBuilder.build();
        SinkBuilder primaryBuilder = new SinkBuilder(context);
        AudioProcessor[] stages = (AudioProcessor[]) new ChannelMixingAudioProcessor[]{this.matrixCache};
        primaryBuilder.processorChain = new DefaultAudioProcessorChain(stages);
        primaryBuilder.trackProvider = new PooledSurfaceProvider(primaryFactory, sharedTimeUs, this.analyticsListener);
        CarrierAudioSink carrierAudioSink = primaryBuilder.build();
        // Wraps the primary sink with the shared time, the last render time, and the sink and
        // logger fields as they stand at this call.
        ForwardingAudioSink monitoredSink = new ForwardingAudioSink(carrierAudioSink, sharedTimeUs, this.lastRenderTimeUs, this.audioSink, this.videoSink, this.analyticsListener);
        TrackFactoryBuilder secondaryFactoryBuilder = new TrackFactoryBuilder(context, 1);
        secondaryFactoryBuilder.bufferSizes = bufferSizes;
        // The secondary factory gets a listener bound to this factory; its sink also uses a
        // different processor chain.
        secondaryFactoryBuilder.listener = new FactoryListener(this);
        MediaCodecFactory secondaryFactory = secondaryFactoryBuilder.build();
        SinkBuilder fallbackBuilder = new SinkBuilder(context);
        fallbackBuilder.processorChain = new SwitchFunction(21);
        fallbackBuilder.trackProvider = secondaryFactory;
        CarrierAudioSink secondarySink = fallbackBuilder.build();
        PassthroughPredicate predicate = new PassthroughPredicate(this, context);
        PassthroughPredicate predicate2 = new PassthroughPredicate(this, 13);
        // Joins the monitored primary sink and the secondary sink and passes in the two predicates
        // built on this factory.
        IecPassthroughAudioSink iecPassthroughAudioSink = new IecPassthroughAudioSink(monitoredSink, secondarySink, predicate, predicate2, this.analyticsListener);
        this.playerComponents = iecPassthroughAudioSink;
        return iecPassthroughAudioSink;
    }

    @Override
    public final void addVideoRenderers(Context context, int extensionMode, MediaCodecSelector codecSelector, boolean enableFallback, Handler eventHandler, PlayerWrapper eventListener, ArrayList out) {
        super.addVideoRenderers(context, extensionMode, codecSelector, enableFallback, eventHandler, eventListener, out);
        // Replace the first codec video renderer, if any, with the player's own renderer.
        Iterator it = out.iterator();
        // Looks for the index of the first renderer whose class is exactly DecoderRenderer; -1
        // means there is none, and then nothing is replaced.
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                i = -1;
                break;
            } else if (((BaseRenderer) it.next()).getClass().equals(DecoderRenderer.class)) {
                break;
            } else {
                i++;
            }
        }
        if (i < 0) {
            return;
        }
        VideoRendererConfig config = new VideoRendererConfig(context);
        config.adapterFactory = this.adapterFactory;
        config.codecSelector = codecSelector;
        // The replacement renderer gets a joining time of 5000 ms and allows up to 50 dropped
        // frames.
        config.joiningTimeMs = 5000L;
        config.enableFallback = enableFallback;
        config.eventHandler = eventHandler;
        config.eventListener = eventListener;
        config.maxDroppedFrames = 50;
        // Replaces the renderer in place, so the order of out is kept.
        out.set(i, new DolbyVisionSanitizingRenderer(config, this.isTvDevice, this.textOutput));
    }
}
