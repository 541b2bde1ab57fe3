package unnamed;

import io.flutter.plugin.common.MethodChannel;

/** The billing plugin's calls to Dart on its channel. */
public final class xp0 {
    public final MethodChannel channel;

    public xp0(MethodChannel channel) {
        this.channel = channel;
    }

    /** Purchases were updated. */
    public void b(Object update) {
        // The method names must match the names Dart's handler listens for.
        channel.invokeMethod("onPurchasesUpdated", InAppPurchasePlugin.toDart(update));
    }

    /** The user chose alternative billing. */
    public void c(Object details) {
        channel.invokeMethod("userSelectedAlternativeBilling", InAppPurchasePlugin.toDart(details));
    }
}
