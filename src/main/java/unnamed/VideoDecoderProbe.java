/*
 * Probes the device's hardware video decoders. findCodecForType scans MediaCodecList for the first
 * non-encoder hardware codec that supports a MIME type and passes a predicate.
 * getMaxSupportedFrameRate uses that codec's video capabilities to report the highest frame rate
 * for a given resolution. isHardwareCodec and isSoftwareCodecName decide what counts as hardware,
 * using the API level and the codec's name.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function2;

public final class VideoDecoderProbe {
    public static final VideoDecoderProbe INSTANCE = new VideoDecoderProbe();

    public static final LazyValue firstCodecCache = new LazyValue(new ProviderFactory(4));

    static {
        new LazyValue(new ProviderFactory(5));
    }

    public static final LazyValue secondCodecCache = new LazyValue(new ProviderFactory(6));
    public static final LazyValue thirdCodecCache = new LazyValue(new ProviderFactory(7));
    public static final LazyValue fourthCodecCache = new LazyValue(new ProviderFactory(8));

    public static final Set dolbyVisionTypes = CollectionUtils.toSet(new String[]{"video/dolby-vision", "", "video/dv_hevc"});
    public static final Map mimeAliases = MapPutter.mapOf(new Pair("hevc", "video/hevc"), new Pair("", "video/av01"));
    public static final int[] noLevels = new int[0];

    public final Integer getMaxSupportedFrameRate(String mimeType, int width, int height) {
        // Non-positive dimensions, no matching codec, a MIME type the codec rejects, or missing
        // video capabilities all give null.
        if (width > 0 && height > 0) {
            // Flags 6 sets bits 2 and 4, so only regular codecs are listed and the null predicate
            // is replaced by CodecPredicate(8).
            MediaCodecInfo codec = findCodecForType(this, mimeType, null, 6);
            if (codec != null) {
                MediaCodecInfo.VideoCapabilities capabilities;
                try {
                    capabilities = codec.getCapabilitiesForType(mimeType).getVideoCapabilities();
                }
                catch (IllegalArgumentException e) {
                    return null;
                }
                if (capabilities == null) {
                    return null;
                }
                else if (Build.VERSION.SDK_INT >= 31) {
                    List<MediaCodecInfo.VideoCapabilities.PerformancePoint> perfPoints = capabilities.getSupportedPerformancePoints();
                    if (perfPoints != null && !perfPoints.isEmpty()) {
                        for (int fps : noLevels) {
                            MediaCodecInfo.VideoCapabilities.PerformancePoint input = PerformancePointFactory.create(width, height, fps);
                            if (!perfPoints.isEmpty()) {
                                Iterator iterator = perfPoints.iterator();
                                while (iterator.hasNext()) {
                                    if (((MediaCodecInfo.VideoCapabilities.PerformancePoint) iterator.next()).covers(input)) {
                                        return Integer.valueOf(fps);
                                    }
                                }
                            }
                        }
                    }
                }

                try {
                    // Otherwise the upper bound of the supported rate range is truncated to an
                    // int, so 59.94 becomes 59. A result of zero falls through to null, and a size
                    // the codec does not support throws IllegalArgumentException, which also gives
                    // null.
                    int upperFps = ((Number) capabilities.getSupportedFrameRatesFor(width, height).getUpper()).intValue();
                    if (upperFps > 0) {
                        return Integer.valueOf(upperFps);
                    }
                }
                catch (IllegalArgumentException e) {
                    return null;
                }
            }
        }

        return null;
    }

    public static MediaCodecInfo findCodecForType(VideoDecoderProbe probe,
                                                  String mimeType,
                                                  Function2 supportsFeature,
                                                  int flags) {
        // Bit 2 of flags selects MediaCodecList kind 0, the regular codecs; without it, kind 1
        // lists all codecs. Bit 4 swaps in CodecPredicate(8) for supportsFeature, so
        // supportsFeature may be null only when bit 4 is set.
        int kind = ((flags & 2) != 0) ? 0 : 1;
        final boolean hardwareOnly = (flags & 4) != 0;

        final Function2 effectiveSupportsFeature = hardwareOnly
                ? new CodecPredicate(8)
                : supportsFeature;

        // Each bare getClass() call here and below is a null check that throws
        // NullPointerException on a null value.
        mimeType.getClass();

        var codecList = new MediaCodecList(kind);
        var codecInfos = codecList.getCodecInfos();
        codecInfos.getClass();

        // Codecs are checked in list order. The first non-encoder hardware codec with a type that
        // equalsIgnoreCaseNullable matches to mimeType, and that also passes the predicate, is
        // returned; if none qualify, the result is null.
        for (MediaCodecInfo info : codecInfos) {
            if (!info.isEncoder() && isHardwareCodec(info)) {
                var types = info.getSupportedTypes();
                types.getClass();

                for (String type : types) {
                    if (StringUtilsKt.equalsIgnoreCaseNullable(type, mimeType)) {
                        type.getClass();
                        if (((Boolean) effectiveSupportsFeature.invoke(info, type)).booleanValue()) {
                            return info;
                        }
                    }
                }
            }
        }

        return null;
    }

    /** A decoder counts for getVideoDecodeCapabilities unless it is only an alias of another. */
    public static boolean isEligible(MediaCodecInfo info) {
        return Build.VERSION.SDK_INT < 29 || !info.isAlias();
    }

    public static boolean isHardwareCodec(MediaCodecInfo info) {
        // From API 29, a codec must report hardware acceleration and must not be flagged by
        // isSoftwareCodecName. Below 29, only the name test applies. For example, on API 30 a
        // hardware-accelerated codec with a flagged name is still rejected.
        if (Build.VERSION.SDK_INT >= 29) {
            boolean hardwarePlatform = info.isHardwareAccelerated();
            String codecName = info.getName();
            codecName.getClass();

            return (Build.VERSION.SDK_INT >= 29
                            ? hardwarePlatform && !isSoftwareCodecName(codecName)
                            : !isSoftwareCodecName(codecName))
                    ? true
                    : false;
        } else {
            String codecName = info.getName();
            codecName.getClass();

            return (Build.VERSION.SDK_INT < 29 && !isSoftwareCodecName(codecName)) ? true : false;
        }
    }

    public static boolean isSoftwareCodecName(String name) {
        Locale locale = Locale.ROOT;
        locale.getClass();

        // Lowercasing with Locale.ROOT makes the name tests independent of the device's default
        // locale.
        String normalized = name.toLowerCase(locale);
        normalized.getClass();

        return (
                StringUtilsKt.regionStartsWith(normalized, "omx.google.", false) ||
                        StringUtilsKt.regionStartsWith(normalized, "omx.ffmpeg.", false) ||
                        StringUtilsKt.regionStartsWith(normalized, "c2.android.", false) ||
                        StringUtilsKt.regionStartsWith(normalized, "c2.ffmpeg.", false) ||
                        StringUtils.contains(normalized, "", false)
        ) ? true : false;
    }
}
