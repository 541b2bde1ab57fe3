/*
 * Forwards audio routing changes to the owning MethodChannelHandler by running a ScheduledAction
 * (code 8) on the shared executor, but only while the owner still holds a routing listener.
 */
package unnamed;

import android.media.AudioRouting;

public final class AudioRoutingListener
        implements AudioRouting.OnRoutingChangedListener {
    public final MethodChannelHandler owner;

    public AudioRoutingListener(MethodChannelHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onRoutingChanged(AudioRouting audioRouting) {
        MethodChannelHandler owner = this.owner;
        if (((AudioRoutingListener)owner.routingListener) == null) {
            return;
        }
        CronetLogger.executor().execute(new ScheduledAction(owner, 8, audioRouting));
    }
}
