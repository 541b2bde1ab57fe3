/*
 * Forwards telephony display-info changes to a StateBroadcaster, reporting state 10 for NR
 * override types and state 5 for all other types.
 */
package unnamed;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

public final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final StateBroadcaster listener;

    public DisplayInfoCallback(StateBroadcaster listener) {
        this.listener = listener;
    }

    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        // Only the override type is read; the base network type plays no part.
        int overrideNetworkType = telephonyDisplayInfo.getOverrideNetworkType();
        // Override types 3 to 5 are the NR (5G) overrides.
        boolean isNr = overrideNetworkType == 3 || overrideNetworkType == 4 || overrideNetworkType == 5;
        listener.setState(isNr ? 10 : 5);
    }
}
