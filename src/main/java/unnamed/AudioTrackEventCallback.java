/*
 * Forwards AudioTrack stream events to the listener set of the PlaybackAudioOutput reached through
 * owner.target. Data requests and tear-downs are sent as SinkEvent 7 and the end of presentation
 * as SinkEvent 8, each with -1 as the first argument.
 */
package unnamed;

import android.media.AudioTrack;

public final class AudioTrackEventCallback extends AudioTrack.StreamEventCallback {
    public final HostContext owner;

    public AudioTrackEventCallback(HostContext owner) {
        this.owner = owner;
    }

    /**
     * owner.target must be a PlaybackAudioOutput whenever any of these callbacks fires, otherwise
     * the cast throws ClassCastException.
     */
    @Override // android.media.AudioTrack.StreamEventCallback
    public final void onDataRequest(AudioTrack track, int size) {
        ((PlaybackAudioOutput) this.owner.target).listeners.sendEvent(-1, new SinkEvent(7));
    }

    @Override // android.media.AudioTrack.StreamEventCallback
    public final void onPresentationEnded(AudioTrack track) {
        ((PlaybackAudioOutput) this.owner.target).listeners.sendEvent(-1, new SinkEvent(8));
    }

    @Override // android.media.AudioTrack.StreamEventCallback
    public final void onTearDown(AudioTrack track) {
        ((PlaybackAudioOutput) this.owner.target).listeners.sendEvent(-1, new SinkEvent(7));
    }
}
