/*
 * Runs one of three track calls against the session's exoHost and answers the Flutter result.
 * Action 0 sets the DV conversion mode, 1 selects an audio track by id, and any other value
 * selects a subtitle track. Each branch replies exactly once.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

public final class PlayerCallTask implements Runnable {
    public final int action;
    public final PlaybackSession session;
    public final String argument;
    public final MethodChannel.Result result;

    public PlayerCallTask(PlaybackSession session, String argument, MethodChannel.Result result, int action) {
        this.action = action;
        this.session = session;
        this.argument = argument;
        this.result = result;
    }

    @Override
    public final void run() {
        MethodChannel.Result reply;
        String value;
        TrackGroup group;
        switch(this.action) {
            case 0: {
                value = this.argument;
                reply = this.result;
                PlaybackSession session = this.session;
                MapViewHost map = session.exoHost;
                // The mode is stored and true is sent only when a host exists and accepts the
                // mode; a null host also leads to the INVALID_ARGS error.
                if(map != null && map.setDvConversionMode(value)) {
                    session.dvConversionMode = value;
                    reply.success(Boolean.TRUE);
                }
                else {
                    reply.error("INVALID_ARGS", "Invalid DV conversion mode: ".concat(value), null);
                    return;
                }
                break;
            }
            case 1: {
                value = this.argument;
                MapViewHost map1 = this.session.exoHost;
                if(map1 != null) {
                    group = (TrackGroup)map1.audioTrackGroups.get(((Object)value));
                    if(group != null) {
                        // The group's first format drives the audio selection, and the override
                        // selects track 0 of that group.
                        TrackFormat format = group.formats[0];
                        format.getClass();
                        map1.selectAudioFormat(format);
                        MapViewHost.applyTrackSelection(map1, "audio track selected", false, false, new TrackOverride(group, 0), null, Boolean.FALSE, null, 0xAE);
                        map1.selectedAudioTrackId = value;
                        PlaybackSession channel = map1.session;
                        // The chosen id is kept on the host and reported to its session under
                        // "aid" when a session is attached.
                        if(channel != null) {
                            channel.updateProperty(value, "aid");
                        }
                    }
                }
                // Success with null is sent whether or not a host or a matching group was found.
                this.result.success(null);
                return;
            }
            default: {
                value = this.argument;
                reply = this.result;
                MapViewHost map2 = this.session.exoHost;
                if(map2 != null) {
                    map2.selectSubtitleTrack(value);
                }
                reply.success(null);
            }
        }
    }
}
