/*
 * Answers one yes-or-no question about an audio format, boxed as a Boolean. Kind 13 defers to the
 * factory's direct-output predicate. Any other kind scans the device's audio outputs for an HDMI
 * link that can carry IEC 61937; the context constructor sets this up by leaving kind at 0.
 */
package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;

import kotlin.jvm.functions.Function1;

/**
 * Format tests of the IEC 61937 passthrough path. With a context: whether an HDMI output can take
 * the 8-channel carrier. With kind 13: whether direct output of the format's MIME type is blocked.
 */
public final class PassthroughPredicate implements Function1 {
    public final PlayerRenderersFactory factory;
    public final Context context;
    public final int kind;

    public PassthroughPredicate(PlayerRenderersFactory factory, Context context) {
        this.factory = factory;
        this.context = context;
        this.kind = 0;
    }

    public PassthroughPredicate(PlayerRenderersFactory factory, int kind) {
        this.factory = factory;
        this.context = null;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object format) {
        if (kind == 13) {
            DirectOutputPredicate blocked = factory.audioSink;
            // With no predicate set, or one answering anything but TRUE, output is not blocked.
            return blocked != null && Boolean.TRUE.equals(blocked.invoke(format));
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Without an audio service nothing can be checked, so passthrough is refused.
        if (audioManager == null) {
            return false;
        }
        for (AudioDeviceInfo device : audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            int type = device.getType();
            if (type != AudioDeviceInfo.TYPE_HDMI && type != AudioDeviceInfo.TYPE_HDMI_ARC && type != AudioDeviceInfo.TYPE_HDMI_EARC) {
                continue;
            }
            int[] encodings = device.getEncodings();
            // An HDMI output reporting no encodings at all is taken as able to carry the carrier.
            if (encodings.length == 0) {
                return true;
            }
            for (int encoding : encodings) {
                if (encoding == AudioFormat.ENCODING_IEC61937) {
                    return true;
                }
            }
        }
        return false;
    }
}
