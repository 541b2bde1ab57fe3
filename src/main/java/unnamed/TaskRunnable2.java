/*
 * Packs three kinds of deferred work into one Runnable, chosen by kind: a buffering watchdog for a
 * MapViewHost player, delivery of a request status to a UrlRequestStatusListener, and a plain
 * IntCallback. The watchdog reposts itself every 2000 ms while the host's watchdogToken still
 * equals id, the host is not released and the watchdog is active. On a stall it logs details, then
 * tries recovery, and otherwise reloads the source. Status delivery maps a raw code to a listener
 * number, and the callback kind passes id to call.
 */
package unnamed;

import org.chromium.net.impl.VersionSafeCallbacks$UrlRequestStatusListener;

public final class TaskRunnable2 implements Runnable {
    // 0: request status delivery, 1: buffering watchdog, anything else: indexed callback
    public final int kind;
    public final int id;
    public final Object value;

    /**
     * Watchdog constructor: kind is fixed to 1, and id is the token later compared with the host's
     * watchdogToken.
     */
    public TaskRunnable2(int id, MapViewHost device) {
        this.kind = 1;
        this.id = id;
        this.value = device;
    }

    /**
     * General constructor: kind 0 expects a UrlRequestStatusListener in value and a raw status
     * code in id; any kind other than 0 or 1 expects an IntCallback.
     */
    public TaskRunnable2(Object value, int id, int kind) {
        this.kind = kind;
        this.value = value;
        this.id = id;
    }

    @Override
    public final void run() {
        int ordinal;
        if (kind == 1) {
            MapViewHost self = (MapViewHost) value;
            int capturedVersion = self.watchdogToken;

            // If the token differs from id, the host is released or the watchdog is inactive, the
            // run ends without reposting, and this is how the loop stops.
            if (capturedVersion == id && !self.released && self.watchdogActive) {
                ExoPlayerEngine player = self.engine;
                // With no engine there is nothing to watch, so the run ends without reposting.
                if (player == null) {
                    return;
                }
                // 2 is the buffering state
                if (player.getPlaybackState() != 2) {
                    self = (MapViewHost) value;
                    // Once the player has left buffering, the watchdog is cancelled instead of
                    // reposted.
                    self.cancelBufferingTimer();
                } else {
                    long now = System.currentTimeMillis();
                    boolean isPlaying = player.getPlayWhenReady();
                    self = (MapViewHost) value;
                    // While paused, no stall can be judged, so each tick resets the baseline time
                    // and position and checks again after 2000 ms.
                    if (!isPlaying) {
                        self.lastProgressTime = now;
                        self.lastProgressPosition = player.getCurrentPosition();
                        self.handler.postDelayed(this, 2000L);
                    } else {
                        long elapsed = now - self.lastProgressTime;
                        long lastPos = self.lastProgressPosition;
                        long currentPos = player.getCurrentPosition();
                        long bufferedPos = player.getBufferedPosition();
                        float speed = player.getPlaybackParameters().speed;
                        boolean wantsPlay = true;
                        ReadyState readyState = self.readyState;
                        Boolean playWhenReady = readyState != null ? readyState.playWhenReady : null;
                        player.verifyThread();
                        boolean playWhenReady1 = player.playbackInfo.isLoading;

                        float actualSpeed = (speed > 0.0F ? speed : 1.0F);
                        // Buffered time ahead of the playhead, scaled to wall-clock time: 6000 ms
                        // buffered at speed 2.0 gives 3000; a speed of zero or less is treated as
                        // 1.0.
                        long adjustedSpeed = (long)((bufferedPos - currentPos) / actualSpeed);
                        // wantsPlay becomes false only when readyState does not hold playWhenReady
                        // true, the player reports loading, and less than 7000 ms is buffered; for
                        // example, loading with 3000 ms buffered and a null readyState gives
                        // false.
                        if (!ObjectUtils.areEqual(playWhenReady, Boolean.TRUE) && playWhenReady1 && adjustedSpeed < 7000L) {
                            wantsPlay = false;
                        }

                        BufferState state1;
                        // Order matters: 250 ms or more of progress since the baseline is HEALTHY
                        // no matter what follows; otherwise STARVED, then WAITING until 12000 ms
                        // have passed since the baseline, then STALLED. Example: 100 ms of
                        // progress, wantsPlay true and 13000 ms elapsed give STALLED.
                        if (currentPos - lastPos >= 250L) {
                            state1 = BufferState.HEALTHY;
                        } else if (!wantsPlay) {
                            state1 = BufferState.STARVED;
                        } else if (elapsed < 12000L) {
                            state1 = BufferState.WAITING;
                        } else {
                            state1 = BufferState.STALLED;
                        }

                        if (state1 == BufferState.STALLED) {
                            self = (MapViewHost) value;
                            // The timer is cancelled before recovery, and the stall path never
                            // reposts this runnable.
                            self.cancelBufferingTimer();
                            int token = id;
                            long position = player.getCurrentPosition();
                            boolean playing = player.getPlayWhenReady();
                            // lastSinkError is read once, so the log line and the recovery call
                            // see the same value.
                            String lastError = self.lastSinkError;

                            long meters = player.getBufferedPosition();
                            TrackFormat fmt = self.currentAudioFormat();
                            String audio;
                            if (fmt == null) {
                                audio = "unknown";
                            } else {
                                audio = MapViewHost.describeFormat(fmt);
                            }

                            boolean con = self.tunneling;
                            String sinkError;
                            if (lastError == null) {
                                sinkError = "none";
                            } else {
                                sinkError = lastError;
                            }

                            self.log("warn", "buffering-stall", "No progress for " + elapsed + "ms at " + position + "ms while buffering (buffered=" + meters + "ms, audio=" + audio + ", tunneling=" + con + ", lastSinkError=" + sinkError + ")");
                            // A true result from tryRecover ends the run; the last argument tells
                            // it whether a sink error was recorded.
                            if (self.tryRecover("buffering stall", "buffering stall after " + elapsed + "ms: " + (lastError == null ? "no sink error reported" : lastError), null, lastError != null)) {
                                return;
                            }

                            String source = self.currentUrl;
                            if (source != null) {
                                // Fallback: reload the current URL at the later of the current
                                // position and lastPositionMs, keeping the play intent; with no
                                // URL the run ends without reposting.
                                self.reloadSource(token, source, Math.max(position, self.lastPositionMs), playing, "Playback stalled while buffering for " + elapsed + "ms");
                                return;
                            }
                        } else {
                            // HEALTHY and STARVED reset the baseline so elapsed is measured from
                            // now; WAITING keeps the old baseline so elapsed keeps growing toward
                            // the 12000 ms limit.
                            if (state1 == BufferState.HEALTHY || state1 == BufferState.STARVED) {
                                self = (MapViewHost) value;
                                self.lastProgressTime = now;
                                self.lastProgressPosition = player.getCurrentPosition();
                            }

                            self = (MapViewHost) value;
                            self.handler.postDelayed(this, 2000L);
                        }
                    }
                }
            }
        } else if (kind == 0) {
            VersionSafeCallbacks$UrlRequestStatusListener listener = (VersionSafeCallbacks$UrlRequestStatusListener) value;
            // Raw codes map to listener numbers with 5 skipped: 0 to 4 pass through unchanged and
            // 6 to 15 shift down by one, so code 9 gives 8.
            switch (id) {
                case 0:
                    ordinal = 0;
                    break;
                case 1:
                    ordinal = 1;
                    break;
                case 2:
                    ordinal = 2;
                    break;
                case 3:
                    ordinal = 3;
                    break;
                case 4:
                    ordinal = 4;
                    break;
                case 5:
                default:
                    // Code 5 and any code outside 0 to 15 go to illegalArgument and return without
                    // calling onStatus.
                    io.sentry.ThrowHelper.illegalArgument("No request status found.");
                    return;
                case 6:
                    ordinal = 5;
                    break;
                case 7:
                    ordinal = 6;
                    break;
                case 8:
                    ordinal = 7;
                    break;
                case 9:
                    ordinal = 8;
                    break;
                case 10:
                    ordinal = 9;
                    break;
                case 11:
                    ordinal = 10;
                    break;
                case 12:
                    ordinal = 11;
                    break;
                case 13:
                    ordinal = 12;
                    break;
                case 14:
                    ordinal = 13;
                    break;
                case 15:
                    ordinal = 14;
            }

            listener.onStatus(ordinal);
        } else {
            ((IntCallback) value).call(id);
        }
    }
}
