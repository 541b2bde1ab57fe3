// Stand-in for a media3 analytics event (not in this repository): the audio input format changed.
package unnamed;

public final class AudioFormatEvent implements PlaybackAnalytics.Event {
    public final EventTime eventTime;
    public final TrackFormat format;
    public final DecoderReuseInfo reuseInfo;

    public AudioFormatEvent(EventTime eventTime, TrackFormat format, DecoderReuseInfo reuseInfo) {
        this.eventTime = eventTime;
        this.format = format;
        this.reuseInfo = reuseInfo;
    }

    @Override
    public void dispatch(PlayerAnalyticsListener listener) {
        listener.onAudioInputFormatChanged(eventTime, format);
    }
}
