/*
 * Single-argument callback whose branch is fixed by mode at construction. Mode 0 runs a block only
 * on the first call per AtomicBoolean. Mode 1 applies mpv startup options through an
 * MpvOptionSetter, based on the player core's settings and device checks. Every other mode sends a
 * ResultWrapper's value back through a MethodChannel result. The target, source and label fields
 * hold different types in each mode. If the mode does not match what was stored, the casts in
 * invoke throw ClassCastException.
 */
package unnamed;

import kotlin.Unit;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Log;

import com.beldevex.mpv.MpvPlayer;

import io.flutter.plugin.common.MethodChannel;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;

public final class MpvConfigFunction implements Function1 {
    public final int mode;
    public final Object target;
    public final Object source;
    public final String label;

    /**
     * Builds the reply callback. Mode 2 goes to the default branch, with reply as target, core as
     * source and label used as the video URL.
     */
    public MpvConfigFunction(MpvPlayerCore core, MpvContext mpvContext, MethodChannel.Result reply, String label) {
        this.mode = 2;
        this.target = reply;
        this.source = core;
        this.label = label;
    }

    /**
     * For mode 0, pass an AtomicBoolean, a Function1 and a tag. For mode 1, pass an MpvPlayerCore,
     * a nullable PlaybackCallback and a nullable display-fps value.
     */
    public MpvConfigFunction(int mode, Object target, Object source, String label) {
        this.mode = mode;
        this.target = target;
        this.label = label;
        this.source = source;
    }

    @Override
    public final Object invoke(Object object) {
        String socManufacturer;
        // This flag starts true and is cleared only when the device checks below find a non-TV
        // device.
        boolean isTvDevice = true;
        switch (this.mode) {
            case 0:
                AtomicBoolean handled = (AtomicBoolean) this.target;
                String tag = this.label;
                Function1 block = (Function1) this.source;
                ResultWrapper result = (ResultWrapper) object;
                // getAndSet lets exactly one invocation win, even when called from several
                // threads. Every later response for the same flag is logged and dropped.
                if (handled.getAndSet(true)) {
                    Log.d("InAppPurchasePlugin", "Ignoring duplicate billing response for " + tag + ".");
                    return Unit.INSTANCE;
                }
                return (Unit) block.invoke(result);
            case 1:
                MpvPlayerCore core = (MpvPlayerCore) this.target;
                String tag2 = this.label;
                PlaybackCallback callback = (PlaybackCallback) this.source;
                MpvOptionSetter setter = (MpvOptionSetter) object;

                String safeString = core.logLevel;
                // Log levels "v", "debug" and "trace" set the global AppConfig.debug flag to true;
                // any other level sets it to false.
                boolean debugOutput = safeString.equals("v") || safeString.equals("debug") || safeString.equals("trace");
                AppConfig.debug = debugOutput;
                String par = core.logLevel;
                ConcurrentHashMap players = MpvPlayer.players;
                DatabaseExecutor.setLogLevel(setter.handle, par);
                // Audio-only playback turns video output off and returns early. It skips every
                // GPU, decoder and display option below.
                if (core.audioOnly) {
                    setter.setOption("vid", "no");
                    setter.setOption("force-window", "no");
                    setter.setOption("audio-display", "no");
                    setter.setOption("gapless-audio", "weak");
                    // Demuxer size options are set only when a callback is supplied; with a null
                    // callback, neither option is set.
                    if (callback != null) {
                        setter.setOption("demuxer-max-bytes", String.valueOf(callback.demuxerMaxBytes));
                        setter.setOption("demuxer-max-back-bytes", String.valueOf(callback.demuxerMaxBackBytes));
                    }
                    setter.setOption("ao", "audiotrack,opensles");
                    setter.setOption("keep-open", "yes");
                    setter.setOption("ytdl", "no");
                    return Unit.INSTANCE;
                }
                DebugFlags flags = MpvPlayerCore.debugFlags;
                // With hardware decoding, the mediacodec output is listed before gpu; without it,
                // gpu is listed before gpu-next.
                setter.setOption("vo", core.hardwareDecoding ? "mediacodec,gpu" : "gpu,gpu-next");
                setter.setOption("gpu-context", "android");
                setter.setOption("opengl-es", "yes");

                // SOC_MANUFACTURER exists only from API 31. Older devices get null, so the Amlogic
                // and Mediatek checks fail on them.
                if (Build.VERSION.SDK_INT >= 31) {
                    socManufacturer = Build.SOC_MANUFACTURER;
                } else {
                    socManufacturer = null;
                }
                String manufacturer = Build.MANUFACTURER;
                // Amlogic chips get letterbox fill turned off, unless the device manufacturer is
                // Amazon.
                if (StringUtilsKt.equalsIgnoreCaseNullable(socManufacturer, "Amlogic") && !manufacturer.equalsIgnoreCase("Amazon")) {
                    setter.setOption("vo-mediacodec-letterbox-fill", "no");
                }
                Context context = core.context;
                PackageManager pm = context.getPackageManager();
                Configuration cfg = context.getResources().getConfiguration();
                // TV-like: not automotive, and TV ui mode, a TV feature or no touchscreen
                if (pm.hasSystemFeature("android.hardware.type.automotive") || (cfg.uiMode & 15) != 4 && !pm.hasSystemFeature("android.hardware.type.television") && !pm.hasSystemFeature("android.software.leanback") && !pm.hasSystemFeature("amazon.hardware.fire_tv") && pm.hasSystemFeature("android.hardware.touchscreen")) {
                    isTvDevice = false;
                }
                if (Build.VERSION.SDK_INT >= 31) {
                    socManufacturer = Build.SOC_MANUFACTURER;
                } else {
                    socManufacturer = null;
                }

                // The OSD vsync delay is set only on TV-like devices with Amlogic or Mediatek
                // chips. Below API 31 it is never set.
                if (isTvDevice && (StringUtilsKt.equalsIgnoreCaseNullable(socManufacturer, "Amlogic") || StringUtilsKt.equalsIgnoreCaseNullable(socManufacturer, "Mediatek"))) {
                    setter.setOption("vo-mediacodec-osd-vsync-delay", "1");
                }

                Cache cache = core.cache;
                // Builds the lavc decoder options in this order: ndk_codec=0, async=1 (only from
                // API 31), then priority=0. The cache turns the list into the single string passed
                // as vd-lavc-o.
                StringList codecOptions = MathUtils.createListBuilder();
                codecOptions.add(new Pair("ndk_codec", "0"));

                if (Build.VERSION.SDK_INT >= 31) {
                    codecOptions.add(new Pair("async", "1"));
                }

                codecOptions.add(new Pair("priority", "0"));
                cache.setEntries(MathUtils.build(codecOptions));
                String lavcOptions = core.cache.toOptionString();
                setter.setOption("vd-lavc-o", lavcOptions);
                setter.setOption("hwdec-codecs", "h264,hevc,mpeg2video,vp8,vp9,av1");
                if (core.hardwareDecoding) {
                    // The extra option pairs are applied only with hardware decoding, after the
                    // codec list has been set.
                    for (Pair pair : (List<Pair>) MpvPlayerCore.extraOptions) {
                        setter.setOption((String) pair.first, (String) pair.second);
                    }
                }
                setter.setOption("vd-lavc-film-grain", "cpu");

                // tag2 is passed as the display-fps-override value only when it is non-null.
                if (tag2 != null) {
                    setter.setOption("display-fps-override", tag2);
                }

                if (callback != null) {
                    setter.setOption("demuxer-max-bytes", String.valueOf(callback.demuxerMaxBytes));
                    setter.setOption("demuxer-max-back-bytes", String.valueOf(callback.demuxerMaxBackBytes));
                }
                // These closing options are the same as at the end of the audio-only branch, so
                // both paths finish with identical ao, keep-open and ytdl settings.
                setter.setOption("ao", "audiotrack,opensles");
                setter.setOption("keep-open", "yes");
                setter.setOption("ytdl", "no");
                return Unit.INSTANCE;
            default:
                MethodChannel.Result reply = (MethodChannel.Result) this.target;
                MpvPlayerCore player = (MpvPlayerCore) this.source;
                String videoUrl = this.label;
                // The wrapped value is used twice: as the reply payload, and inside the details
                // that MpvContext.buildResultDetails builds from the player and the video URL.
                Object bytes = ((ResultWrapper) object).value;
                PlayerResultHelper.replyResult(reply, bytes, null, MpvContext.buildResultDetails(player, videoUrl, bytes), 4);
                return Unit.INSTANCE;
        }
    }
}
