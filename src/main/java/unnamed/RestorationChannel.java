/*
 * Sets up the "flutter/restoration" MethodChannel and installs a RestorationListener as its
 * handler. The fields hold the enabled flag, pending state bytes, the waiting result and the sent
 * and restored flags that the listener works with. createMessage builds the reply map, always
 * marked enabled.
 */
package unnamed;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

public final class RestorationChannel {
    public final MethodChannel channel;
    public final boolean enabled;
    public MethodChannel.Result listener;
    public boolean messageSent;
    public byte[] pendingState;
    public boolean restored = false;

    public RestorationChannel(BinaryMessenger binaryMessenger, boolean z) {
        this.messageSent = false;
        RestorationListener restorationListener = new RestorationListener(this);
        MethodChannel methodChannel = new MethodChannel(binaryMessenger, "flutter/restoration", MethodCallCodec.INSTANCE);
        this.channel = methodChannel;
        this.enabled = z;
        // The handler is installed last, after every field is assigned, so incoming calls see a
        // fully built object.
        methodChannel.setMethodCallHandler(restorationListener);
    }

    public static HashMap createMessage(byte[] bArr) {
        HashMap hashMap = new HashMap();
        hashMap.put("enabled", Boolean.TRUE);
        // The byte array goes into the map as given, and null is allowed.
        hashMap.put("data", bArr);
        return hashMap;
    }
}
