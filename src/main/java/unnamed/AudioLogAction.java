/*
 * Handles audio log messages and audio device queries as a single Function1, with kind choosing
 * the branch. Kinds 0, 1 and 5 and above log a string under "audio", "framerate" or
 * "ass-latency-cal". Kind 2 returns the checker's support description for an AudioFormat. Kind 3
 * turns an AudioDeviceInfo into a one-line summary. Kind 4 clamps and applies a latency offset in
 * frames and persists it. send() feeds its message into the same invoke, so which branch handles
 * it depends on kind.
 */
package unnamed;

import kotlin.Unit;

import android.media.AudioDeviceInfo;

import kotlin.jvm.functions.Function1;

public final class AudioLogAction implements Function1, MessageSink {
    /**
     * Fixed at construction. It decides which type invoke casts its argument to, and what it
     * returns.
     */
    public final int kind;

    public AudioLogAction(int i, MapViewHost audioCapabilityChecker) {
        this.kind = i;
        this.checker = audioCapabilityChecker;
    }

    /**
     * Receives every log call, answers the kind 2 support query, and holds the latency offset
     * field that kind 4 updates.
     */
    public final MapViewHost checker;

    /** A log message from the calibrator goes to the same handling as invoke. */
    @Override
    public final void send(Object target, String message) {
        invoke((Object) message);
    }

    @Override
    public final Object invoke(Object obj) {
        String typeName;
        switch (this.kind) {
            case 0:
                String it = (String) obj;
                // getClass() acts as a null check: a null message throws NullPointerException
                // before anything is logged.
                it.getClass();
                this.checker.log("debug", "audio", it);
                return Unit.INSTANCE;
            case 1:
                String it2 = (String) obj;
                it2.getClass();
                this.checker.log("info", "framerate", it2);
                return Unit.INSTANCE;
            case 2:
                AudioFormat it3 = (AudioFormat) obj;
                it3.getClass();
                // Unlike the other branches, this one returns the checker's result rather than
                // Unit.
                return this.checker.describeSupport(it3, "sink support");
            case 3:
                AudioDeviceInfo device = (AudioDeviceInfo) obj;
                device.getClass();
                int[] encodings = device.getEncodings();
                encodings.getClass();
                // An empty encodings array is treated the same as no information, which leads to
                // "any/unknown" below.
                if (!(encodings.length != 0)) {
                    encodings = null;
                }
                String encodingsStr = encodings != null ? SetFactory.joinToString(encodings, new IntFormatter(this.checker, 17), 30) : "any/unknown";
                int[] channels = device.getChannelCounts();
                channels.getClass();
                // An empty channel-count array likewise becomes "unknown".
                if (!(channels.length != 0)) {
                    channels = null;
                }
                String channelsStr = channels != null ? SetFactory.joinToString(channels, null, 62) : "unknown";
                CharSequence productName = device.getProductName();
                String product = productName != null ? productName.toString() : null;
                // The product name is passed to StringUtils.truncate with 32. A device without a
                // product name shows "unknown".
                String productStr = product != null ? StringUtils.truncate(32, product) : "unknown";
                // The codes are the platform AudioDeviceInfo type constants. Any type without its
                // own label, listed or not, is shown as "type-" followed by its number.
                switch (device.getType()) {
                    case 0:
                        typeName = "unknown";
                        break;
                    case 2:
                        typeName = "speaker";
                        break;
                    case 3:
                    case 4:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                    default:
                        typeName = StringFormat.withPrefix(device.getType(), "type-");
                        break;
                    case 5:
                        typeName = "line-analog";
                        break;
                    case 6:
                        typeName = "line-digital";
                        break;
                    case 7:
                        typeName = "bt-sco";
                        break;
                    case 8:
                        typeName = "bt-a2dp";
                        break;
                    case 9:
                        typeName = "hdmi";
                        break;
                    case 10:
                        typeName = "hdmi-arc";
                        break;
                    case 11:
                        typeName = "usb-device";
                        break;
                    case 22:
                        typeName = "usb-headset";
                        break;
                    case 29:
                        typeName = "hdmi-earc";
                        break;
                }
                // Builds "type(product,enc=...,ch=...)". For example, an HDMI device named Sink
                // with empty encodings and channel counts gives
                // "hdmi(Sink,enc=any/unknown,ch=unknown)".
                return StatsUtil.concatToBuilder(typeName, "(", productStr, ",enc=", encodingsStr).append(",ch=").append(channelsStr).append(")").toString();
            case 4:
                // The offset is clamped to -2..2, so 5 becomes 2 and -7 becomes -2. The second
                // clamp leaves the value unchanged.
                int i = MathUtils.clamp((Integer) obj, -2, 2);
                int clamped = MathUtils.clamp(i, -2, 2);
                int previous = this.checker.latencyOffsetFrames;
                this.checker.latencyOffsetFrames = clamped;
                // The value is saved on every call, even when it is unchanged. apply() writes the
                // preference asynchronously.
                this.checker.context.getSharedPreferences("plezy_ass_calibration", 0).edit().putInt("video_latency_frames", i).apply();
                // A log line is written only when the offset actually changes, for example
                // "applied offsetFrames=1 (was 0), persisted".
                if (i != previous) {
                    this.checker.log("info", "ass-latency-cal", StatsUtil.concat("applied offsetFrames=", i, " (was ", previous, "), persisted"));
                }
                return Unit.INSTANCE;
            default:
                String it4 = (String) obj;
                it4.getClass();
                this.checker.log("info", "ass-latency-cal", it4);
                return Unit.INSTANCE;
        }
    }
}
