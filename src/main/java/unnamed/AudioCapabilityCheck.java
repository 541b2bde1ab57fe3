/*
 * Function object that answers, with caching, whether the device supports an audio output. Mode 0
 * takes an AudioOutputType and any other mode takes an Integer encoding. Each computed Boolean is
 * stored in the shared HashMap under its key, so a repeated key returns the stored value without
 * probing again. Mode 0 chooses a probe chain from the enum ordinal and the SDK level. The other
 * mode builds format probes and lets CodecSupport.selectBySdk pick the result.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AudioCapabilityCheck implements Function1 {
    /**
     * Fixed at construction; 0 selects the output-type branch, and every other value selects the
     * encoding branch.
     */
    public final int mode;
    /**
     * Holds results for both key kinds; nothing here evicts entries, so the map grows by one entry
     * per distinct key.
     */
    public final HashMap cache;
    public final Context context;

    public AudioCapabilityCheck(HashMap hashMap, Context context, int i) {
        this.mode = i;
        this.cache = hashMap;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        int mode = this.mode;
        // Stays false when a gate probe returns false, and that false is cached like any other
        // result.
        boolean hasEnhancedSupport = false;
        // Default rate; only encoding 14 raises it to 192000.
        int sampleRate = 48000;
        Context context = this.context;
        HashMap hashMap = this.cache;
        // Results are computed once per key and cached
        switch (mode) {
            case 0:
                {
                    AudioOutputType outputType = (AudioOutputType) p0;
                    // A null key throws NullPointerException here, before the cache is consulted.
                    outputType.getClass();
                    Object obj = hashMap.get(outputType);
                    // A missing entry means the key has not been computed yet, because only
                    // non-null Booleans are ever put.
                    if (obj == null) {
                        int ordinal = outputType.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    // Ordinals beyond 2 report and return null without caching, so
                                    // every later call with that value reports again.
                                    Diagnostics.reportUnknown();
                                    return null;
                                }
                                hasEnhancedSupport = CodecSupport.checkDeviceSupport(context);
                            } else {
                                context.getClass();
                                int sdk = Build.VERSION.SDK_INT;
                                Function0 gateProbe = new CapabilityProbe(10);
                                Function0 modernProbe = new CapabilityProbe(11);
                                Function0 legacyProbe = new CapabilityProbe(3);
                                // The SDK level picks the check: at 33 or above the modern probe
                                // runs, from 29 to 32 the legacy probe runs, and below 29 a direct
                                // output check at 192000 Hz with argument 2 runs. For example, SDK
                                // 30 runs the legacy probe.
                                if ((Boolean) gateProbe.invoke()) {
                                    hasEnhancedSupport = sdk >= 33 ? ((Boolean) modernProbe.invoke()).booleanValue()
                                            : sdk >= 29 ? ((Boolean) legacyProbe.invoke()).booleanValue()
                                            : CodecSupport.supportsOutput(context, 192000, 2);
                                }
                            }
                        } else {
                            // Ordinal 0 uses the same SDK ladder with its own probes, and its
                            // lowest fallback checks 48000 Hz instead.
                            context.getClass();
                            int sdk = Build.VERSION.SDK_INT;
                            Function0 gateProbe = new CapabilityProbe(7);
                            Function0 modernProbe = new CapabilityProbe(8);
                            Function0 legacyProbe = new CapabilityProbe(9);
                            if ((Boolean) gateProbe.invoke()) {
                                hasEnhancedSupport = sdk >= 33 ? ((Boolean) modernProbe.invoke()).booleanValue()
                                        : sdk >= 29 ? ((Boolean) legacyProbe.invoke()).booleanValue()
                                        : CodecSupport.supportsOutput(context, 48000, 2);
                            }
                        }
                        // Autoboxed so that a computed false is cached too and is not mistaken for
                        // a missing entry.
                        obj = hasEnhancedSupport;
                        hashMap.put(outputType, obj);
                    }
                    return (Boolean) obj;
                }
            default:
                {
                    Integer formatInt = (Integer) p0;
                    // Unboxing throws NullPointerException on a null key.
                    int encoding = formatInt;
                    Object obj2 = hashMap.get(formatInt);
                    if (obj2 == null) {
                        context.getClass();
                        if (encoding == 14) {
                            sampleRate = 192000;
                        }
                        int channelMask;
                        // Encodings 8 and 14 get mask 6396 and every other encoding gets 12. For
                        // example, encoding 8 probes at 48000 with 6396, and encoding 14 probes at
                        // 192000 with 6396.
                        if (encoding != 8 && encoding != 14) {
                            channelMask = 12;
                        } else {
                            channelMask = 6396;
                        }
                        // The three probe variants differ in their last argument, and the first
                        // takes its arguments in a different order. The value selectBySdk returns
                        // is cached, and it must be a Boolean or the cast below fails.
                        obj2 = CodecSupport.selectBySdk(Build.VERSION.SDK_INT,
                                new AudioFormatProbe(sampleRate, channelMask, encoding, 0),
                                new AudioFormatProbe(encoding, sampleRate, channelMask, 1),
                                new AudioFormatProbe(encoding, sampleRate, channelMask, 2),
                                new RawCarrierMatcher(encoding));
                        hashMap.put(formatInt, obj2);
                    }
                    return (Boolean) obj2;
                }
        }
    }
}
