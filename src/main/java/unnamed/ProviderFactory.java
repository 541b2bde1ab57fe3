/*
 * Function0 whose invoke picks one of many unrelated results by the index given at construction.
 * The results are unit values, configured executors, a reflectively opened field, video decoder
 * capability checks, a Dolby Vision decoder listing, a serial descriptor, and serializers or
 * codecs. Each call builds its result anew except where it reads a shared cache. Any exception,
 * checked or not, leaves invoke unchanged through rethrow.
 */
package unnamed;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.util.Log;

import com.beldevex.plezy.PlezyActivity;

import java.lang.reflect.AccessibleObject;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;

public final class ProviderFactory implements Function0 {
    public final int index;

    public ProviderFactory(int i) {
        this.index = i;
    }

    /**
     * The owner argument is ignored and only the index is kept.
     */
    public ProviderFactory(Object owner, int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        try {
            switch (this.index) {
                case 0:
                    return UnitValue.INSTANCE;
                case 1:
                    return UnitValue.INSTANCE;
                case 2:
                    // A single worker thread that exits after ten idle seconds because core
                    // timeout is allowed, and cancelled tasks are removed from the queue straight
                    // away.
                    ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(1, new NamedThreadFactory());
                    scheduledThreadPoolExecutor.setRemoveOnCancelPolicy(true);
                    scheduledThreadPoolExecutor.setKeepAliveTime(10L, TimeUnit.SECONDS);
                    scheduledThreadPoolExecutor.allowCoreThreadTimeOut(true);
                    return scheduledThreadPoolExecutor;
                case 3:
                    // Reflection into the field named extractorOutput; a missing field raises
                    // NoSuchFieldException, which rethrow passes on unwrapped.
                    AccessibleObject declaredField = ContainerExtractor.class.getDeclaredField("extractorOutput");
                    declaredField.setAccessible(true);
                    return declaredField;
                case 4:
                    int[] profiles = {16};
                    // Boolean that tells whether a matching codec exists for this type, with the
                    // profile array handed to the filter lambda.
                    return VideoDecoderProbe.findCodecForType(VideoDecoderProbe.INSTANCE, "video/avc", new MultiCaseLambda(profiles, 1), 2) != null;
                case 5:
                    int[] profiles2 = {2, 4096, 8192};
                    return VideoDecoderProbe.findCodecForType(VideoDecoderProbe.INSTANCE, "video/hevc", new MultiCaseLambda(profiles2, 1), 2) != null;
                case 6:
                    return VideoDecoderProbe.findCodecForType(VideoDecoderProbe.INSTANCE, "video/av01", null, 6) != null;
                case 7:
                    // True only when an AV1 decoder is found and its lower-cased name passes the
                    // check against the prefix c2.google.av1.
                    MediaCodecInfo av1Codec = VideoDecoderProbe.findCodecForType(VideoDecoderProbe.INSTANCE, "video/av01", null, 6);
                    if (av1Codec != null) {
                        String name = av1Codec.getName();
                        if (name != null) {
                            String lowerCase = name.toLowerCase(Locale.ROOT);
                            if (StringUtilsKt.regionStartsWith(lowerCase, "c2.google.av1", false)) {
                                return Boolean.TRUE;
                            }
                        }
                    }
                    return Boolean.FALSE;
                case 8:
                    Collection collection;
                    try {
                        // Flag 0 is MediaCodecList.REGULAR_CODECS. Encoders are dropped and each
                        // remaining decoder contributes one DecoderInfo per supported type found
                        // in dolbyVisionTypes.
                        MediaCodecInfo[] codecInfos = new MediaCodecList(0).getCodecInfos();
                        ArrayList<MediaCodecInfo> decoders = new ArrayList<>();
                        for (MediaCodecInfo info : codecInfos) {
                            if (!info.isEncoder()) {
                                decoders.add(info);
                            }
                        }
                        collection = new ArrayList<>();
                        for (MediaCodecInfo info : decoders) {
                            ArrayList<String> dolbyVisionTypes = new ArrayList<>();
                            for (String type : info.getSupportedTypes()) {
                                Set knownTypes = VideoDecoderProbe.dolbyVisionTypes;
                                if (knownTypes.contains(type.toLowerCase(Locale.ROOT))) {
                                    dolbyVisionTypes.add(type);
                                }
                            }
                            ArrayList<DecoderInfo> found = new ArrayList<>();
                            for (String type : dolbyVisionTypes) {
                                ArrayList<Integer> profileList;
                                try {
                                    MediaCodecInfo.CodecProfileLevel[] profileLevels = info.getCapabilitiesForType(type).profileLevels;
                                    profileList = new ArrayList<>(profileLevels.length);
                                    for (MediaCodecInfo.CodecProfileLevel level : profileLevels) {
                                        profileList.add(Integer.valueOf(level.profile));
                                    }
                                } catch (IllegalArgumentException e) {
                                    Log.w("MediaCodecQuery",
                                            "Failed to query " + info.getName() + " capabilities for " + type, e);
                                    continue;
                                }
                                // isSoftwareOnly exists only from API 29, so on older devices
                                // every entry is reported as not software-only.
                                boolean softwareOnly = Build.VERSION.SDK_INT >= 29 && info.isSoftwareOnly();
                                found.add(new DecoderInfo(Objects.requireNonNull(info.getName()), Objects.requireNonNull(type),
                                        profileList, softwareOnly));
                            }
                            collection.addAll(found);
                        }
                    } catch (RuntimeException e2) {
                        Log.w("MediaCodecQuery", "Failed to enumerate Dolby Vision decoders", e2);
                        collection = EmptyItems.INSTANCE;
                    }
                    return collection;
                case 9:
                    // Reads the shared cached list instead of enumerating again, and logs it
                    // before returning it.
                    List list = (List) VideoDecoderProbe.fourthCodecCache.getValue();
                    Log.i("MpvPlayerCore",
                            "Dolby Vision decoders: ".concat(CollectionUtils.joinToString(list, null, "[", "]", new Limiter(5), 25)));
                    return list;
                case 10:
                    return UnitValue.INSTANCE;
                case 11:
                    final String serialName = "kotlin.Unit";
                    SerialKind kind = StructureKind.OBJECT.INSTANCE;
                    SerialDescriptor[] typeParameters = new SerialDescriptor[0];
                    // The name and kind are fixed here, so both checks always pass and the
                    // descriptor is always built.
                    if (!StringUtils.isBlank(serialName)) {
                        if (kind != StructureKind.CLASS.INSTANCE) {
                            WorkStorage workStorage = new WorkStorage(serialName);
                            return new BuiltDescriptor(serialName, kind, ((ArrayList) workStorage.elementNames).size(), SetFactory.toList(typeParameters), workStorage);
                        }
                        io.sentry.ThrowHelper.illegalArgument("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                        return null;
                    }
                    io.sentry.ThrowHelper.illegalArgument("Blank serial names are prohibited");
                    return null;
                case 12:
                    Object companion = PlezyActivity.Companion;
                    return Executors.newSingleThreadExecutor(new NamedThreadFactory());
                case 13:
                    return CommonUtils.fromList(new ArrayList<>(0));
                case 14:
                    return new CaseSerializer(2);
                case 15:
                    return new CaseSerializer(1);
                case 16:
                    return new ListCodec(PrimitiveCodec.INSTANCE);
                case 17:
                    return new CollectionCodec(PrimitiveCodec.INSTANCE);
                case 18:
                    return new CollectionCodec(PrimitiveCodec.INSTANCE);
                case 19:
                    return SerializableEntry.Companion.serializer();
                case 20:
                    return SerializableItem.Companion.serializer();
                case 21:
                    return new ListCodec(ValueCodec.INSTANCE);
                case 22:
                    return new EnumAdapter("TaskStatus", new Limiter(13), new Limiter(14));
                case 23:
                    return SerializableRecord.Companion.serializer();
                case 24:
                    return new CollectionCodec(PrimitiveCodec.INSTANCE);
                case 25:
                    return Boolean.TRUE;
                case 26:
                    return new EnumAdapter("Updates", new Limiter(17), new Limiter(18));
                case 27:
                    return new CaseSerializer(3);
                case 28:
                    return new CaseSerializer(5);
                // Any index outside 0 to 28, including a negative one, gets a plain single-thread
                // executor.
                default:
                    ExecutorService executorNewSingleThreadExecutor = Executors.newSingleThreadExecutor();
                    return executorNewSingleThreadExecutor;
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions unchanged without wrapping them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At the call site T is inferred as an unchecked type, so checked exceptions escape
        // without being declared. The throw rethrow(th) form tells the compiler that invoke never
        // falls through.
        throw (T) thrown;
    }
}
