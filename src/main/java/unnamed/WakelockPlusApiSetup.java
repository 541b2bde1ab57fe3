/*
 * Registers handlers for the wakelock toggle and isEnabled message channels on a BinaryMessenger,
 * both sharing one lazily created codec.
 */
package unnamed;

import io.flutter.plugin.common.BinaryMessenger;

public final class WakelockPlusApiSetup {
    public static final WakelockPlusApiSetup INSTANCE = new WakelockPlusApiSetup();
    public static final LazyValue CODEC;

    static {
        IndexedSupplier codecSupplier = new IndexedSupplier(28);
        // The codec is built on the first getValue call and then reused by every channel.
        CODEC = new LazyValue(codecSupplier);
    }

    public static void setUp(WakelockPlusApiSetup instance, BinaryMessenger binaryMessenger, WakelockPlusApi api) {
        // The suffix is empty, so the length check fails and the channel names are used unchanged.
        String separatedCharSequence = "";
        if (separatedCharSequence.length() > 0) {
            separatedCharSequence = ".".concat(separatedCharSequence);
        }
        ChannelOrConfigBuilder channel = new ChannelOrConfigBuilder(binaryMessenger, "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.toggle".concat(separatedCharSequence), (ChannelCodec) CODEC.getValue(), null);
        // A non-null api is wrapped with selector 0 for toggle and 1 for isEnabled, while null
        // removes the handler.
        if (api != null) {
            channel.setHandler(new ApiReplyAdapter(api, 0));
        } else {
            channel.setHandler(null);
        }
        ChannelOrConfigBuilder channel2 = new ChannelOrConfigBuilder(binaryMessenger, "dev.flutter.pigeon.wakelock_plus_platform_interface.WakelockPlusApi.isEnabled".concat(separatedCharSequence), (ChannelCodec) CODEC.getValue(), null);
        if (api != null) {
            channel2.setHandler(new ApiReplyAdapter(api, 1));
        } else {
            channel2.setHandler(null);
        }
    }
}
