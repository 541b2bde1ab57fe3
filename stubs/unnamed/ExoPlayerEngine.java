// Stand-in for media3 ExoPlayerImpl (not in this repository): a player whose state follows the calls it gets. Preparing a media
// item whose file exists becomes ready with the file's duration and the tracks of its sources; a missing one fails with a
// playback error; play, pause, seek and speed change what it reports, and the position moves with the clock. While a video
// plays, each frame it renders (at the video's frame rate, else 24 fps) goes to the video frame metadata listener.
package unnamed;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ExoPlayerEngine implements PlayerHandle {
    public static final long TIME_UNSET = -9223372036854775807L;

    /** The playback thread's side: applies parameter (4) and volume (32) messages. */
    public final class InternalPlayer implements Handler.Callback {
        public final Handler handler;

        InternalPlayer(Looper looper) {
            this.handler = new Handler(looper, this);
        }

        @Override
        public boolean handleMessage(Message msg) {
            // Only message 4 has an effect here: it clears one pending acknowledgement, never
            // going below zero, and reschedules the frame and end checks. ExoPlayer's playback
            // thread handles many more message types.
            if (msg.what == 4) {
                pendingOperationAcks = Math.max(0, pendingOperationAcks - 1);
                scheduleEnd();
            }
            return true;
        }
    }

    public final Context context;
    public final Looper looper;
    public final Handler handler;
    public final InternalPlayer internalPlayer;
    public final EngineListeners listeners = new EngineListeners();
    public final PlaybackAnalytics analytics;
    public PlaybackInfo playbackInfo = new PlaybackInfo();
    public int pendingOperationAcks;
    public float volume = 1.0f;
    public boolean released;
    public boolean active = true;
    public boolean skipSilenceEnabled;
    /** The audio session id's state (ScheduledRunner 13, UiActionRunnable 1); none in this stand-in. */
    public AudioSessionState audioSessionState;
    /** The playback thread's side as the merged tasks name it; none in this stand-in. */
    public PlayerImpl player;
    public int state = 1;
    public TrackFormat videoFormat;
    public TrackFormat audioFormat;
    public DecoderCounters videoDecoderCounters;
    public VideoSize videoSize;
    /** Session id that events are tagged with; set by the host for each open. */
    public Integer sessionId;

    String mediaUrl;
    final List<SubtitleConfig> subtitleSources = new ArrayList<>();
    long durationMs = TIME_UNSET;
    Tracks tracks = Tracks.EMPTY;
    long basePositionMs;
    long baseRealtimeMs;
    long lastFrameCountPositionMs;
    final Runnable endCheck = this::checkEnded;
    FrameMetadataListener frameMetadataListener;
    final Runnable frameTick = this::renderFrame;

    public ExoPlayerEngine(Context context, Looper looper) {
        this.context = context;
        this.looper = looper;
        this.handler = new Handler(looper);
        this.internalPlayer = new InternalPlayer(looper);
        this.analytics = new PlaybackAnalytics(this);
    }

    @Override
    public Integer sessionId() {
        return sessionId;
    }

    /**
     * This only brings the frame counters up to date. A call from another thread goes through,
     * unlike ExoPlayer's application thread check.
     */
    public void checkThread() {
        refreshCounters();
    }

    public void verifyThread() {
        refreshCounters();
    }

    /** Sets the media to play and the side-loaded subtitle sources; the player goes idle until prepared. */
    public void setMediaItem(String url, List<SubtitleConfig> subtitles, long startPositionMs) {
        handler.removeCallbacks(endCheck);
        mediaUrl = url;
        subtitleSources.clear();
        if (subtitles != null) {
            subtitleSources.addAll(subtitles);
        }
        durationMs = TIME_UNSET;
        tracks = Tracks.EMPTY;
        videoFormat = null;
        audioFormat = null;
        videoDecoderCounters = null;
        videoSize = null;
        basePositionMs = Math.max(0L, startPositionMs);
        baseRealtimeMs = SystemClock.elapsedRealtime();
        playbackInfo = playbackInfo.copy();
        playbackInfo.playbackError = null;
        playbackInfo.positionUs = basePositionMs * 1000L;
        setState(1);
    }

    /** Prepares the media item: it becomes ready when its file exists and fails otherwise. */
    public void prepare() {
        if (mediaUrl == null || released) {
            return;
        }
        setState(2);
        final String url = mediaUrl;
        final Integer id = sessionId;
        handler.post(() -> {
            if (released || !url.equals(mediaUrl) || id != sessionId) {
                return;
            }
            File file = fileOf(url);
            if (file == null || !file.exists()) {
                PlaybackError error = new PlaybackError("Source error", new FileNotFoundException(url + " (No such file or directory)"), PlaybackError.ERROR_CODE_IO_FILE_NOT_FOUND);
                playbackInfo = playbackInfo.copy();
                playbackInfo.playbackError = error;
                setState(1);
                sendAnalytics(l -> l.onPlayerError(eventTime(), error));
                return;
            }
            readMedia(file);
            sendAnalytics(l -> l.onTracksChanged(eventTime(), tracks));
            if (videoFormat != null) {
                videoDecoderCounters = new DecoderCounters();
                lastFrameCountPositionMs = positionMs();
            }
            setState(3);
            if (videoFormat != null) {
                sendAnalytics(l -> l.onRenderedFirstFrame(eventTime(), null));
            }
            if (isPlaying()) {
                sendAnalytics(l -> l.onIsPlayingChanged(eventTime(), true));
            }
            scheduleEnd();
        });
    }

    /** Goes to buffering and stays there, loading finished and the position standing still, as when the output stops taking data. */
    public void holdBuffering() {
        boolean wasPlaying = isPlaying();
        handler.removeCallbacks(endCheck);
        setState(2);
        playbackInfo.isLoading = false;
        if (wasPlaying) {
            sendAnalytics(l -> l.onIsPlayingChanged(eventTime(), false));
        }
    }

    public void startEngine() {
        prepare();
    }

    public void setAutoPlay(boolean autoPlay) {
        setPlayWhenReady(autoPlay);
    }

    public void setActive(boolean active) {
        refreshCounters();
        this.active = active;
    }

    public void setPlayWhenReady(Boolean playWhenReady) {
        setPlayWhenReady(playWhenReady.booleanValue());
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (playbackInfo.playWhenReady == playWhenReady) {
            return;
        }
        boolean wasPlaying = isPlaying();
        rebase();
        playbackInfo = playbackInfo.copy();
        playbackInfo.playWhenReady = playWhenReady;
        boolean playing = isPlaying();
        if (wasPlaying != playing) {
            sendAnalytics(l -> l.onIsPlayingChanged(eventTime(), playing));
        }
        scheduleEnd();
    }

    /** Play-when-ready changed for a reason (3: audio becoming noisy). */
    public void setState(int reason, boolean playWhenReady) {
        // The reason is dropped, while media3 passes it to listeners with the play-when-ready
        // change.
        setPlayWhenReady(playWhenReady);
    }

    public boolean getPlayWhenReady() {
        return playbackInfo.playWhenReady;
    }

    public void seekTo(long positionMs) {
        // The seek lands at once, with no buffering state and no position discontinuity event,
        // unlike ExoPlayer.
        long target = Math.max(0L, positionMs);
        if (durationMs != TIME_UNSET) {
            target = Math.min(target, durationMs);
        }
        basePositionMs = target;
        baseRealtimeMs = SystemClock.elapsedRealtime();
        lastFrameCountPositionMs = target;
        if (state == 4) {
            setState(3);
        }
        scheduleEnd();
    }

    public void stopInternal(PlaybackError error) {
        rebase();
        handler.removeCallbacks(endCheck);
        boolean wasPlaying = isPlaying();
        playbackInfo = playbackInfo.copy();
        playbackInfo.playbackError = error;
        setState(1);
        if (wasPlaying) {
            sendAnalytics(l -> l.onIsPlayingChanged(eventTime(), false));
        }
        if (error != null) {
            sendAnalytics(l -> l.onPlayerError(eventTime(), error));
        }
    }

    public void release() {
        stopInternal(null);
        released = true;
        analytics.listeners.clear();
    }

    public PlaybackParameters getPlaybackParameters() {
        return playbackInfo.playbackParameters;
    }

    public PlaybackParameters playbackParameters() {
        return playbackInfo.playbackParameters;
    }

    /** Applies a new playback info; a speed change keeps the position reached so far. */
    public void updatePlaybackInfo(PlaybackInfo info, int operationAcks, boolean positionDiscontinuity, int discontinuityReason, long discontinuityWindowStartPositionUs, int mediaItemTransitionReason) {
        // Only the new info is kept and the other arguments are ignored, while ExoPlayer counts
        // the acknowledgements and reports discontinuities.
        long position = positionMs();
        playbackInfo = info;
        basePositionMs = position;
        baseRealtimeMs = SystemClock.elapsedRealtime();
        scheduleEnd();
    }

    public int getPlaybackState() {
        checkEnded();
        return state;
    }

    public boolean isReady() {
        return getPlaybackState() == 3;
    }

    public boolean isPlaying() {
        return state == 3 && playbackInfo.playWhenReady;
    }

    public long currentPosition() {
        return getCurrentPosition();
    }

    public long getCurrentPosition() {
        checkEnded();
        return positionMs();
    }

    public long getPositionMs() {
        return getCurrentPosition();
    }

    public long getBufferedPosition() {
        // Once the player is ready or ended, the whole file counts as buffered, unlike ExoPlayer,
        // where this follows what has loaded.
        if (state == 3 || state == 4) {
            return durationMs != TIME_UNSET ? durationMs : positionMs();
        }
        return positionMs();
    }

    public long getDuration() {
        return durationMs;
    }

    public Tracks currentTracks() {
        return tracks;
    }

    public Object currentTimeline() {
        return mediaUrl;
    }

    long positionMs() {
        long position = basePositionMs;
        if (isPlaying()) {
            position += (long) ((SystemClock.elapsedRealtime() - baseRealtimeMs) * playbackInfo.playbackParameters.speed);
        }
        if (durationMs != TIME_UNSET && position > durationMs) {
            position = durationMs;
        }
        playbackInfo.positionUs = position * 1000L;
        long buffered = getBufferedPositionRaw(position);
        playbackInfo.bufferedPositionUs = buffered * 1000L;
        playbackInfo.totalBufferedDurationUs = Math.max(0L, buffered - position) * 1000L;
        return position;
    }

    long getBufferedPositionRaw(long position) {
        return (state == 3 || state == 4) && durationMs != TIME_UNSET ? durationMs : position;
    }

    void rebase() {
        basePositionMs = positionMs();
        baseRealtimeMs = SystemClock.elapsedRealtime();
    }

    void refreshCounters() {
        DecoderCounters counters = videoDecoderCounters;
        if (counters == null || videoFormat == null) {
            return;
        }
        long position = positionMs();
        if (!active) {
            // Without an active output no frame is rendered.
            lastFrameCountPositionMs = position;
            return;
        }
        // Frames are counted from how far the position moved, not from decoding: 500 ms at 30 fps
        // adds 15 rendered frames.
        long advanced = Math.abs(position - lastFrameCountPositionMs);
        int frames = (int) (advanced * frameRate() / 1000.0f);
        if (frames > 0) {
            counters.renderedFrames += frames;
            lastFrameCountPositionMs = position;
        }
    }

    /** The video's frame rate, 24 fps when its format has none. */
    float frameRate() {
        return videoFormat.frameRate > 0 ? videoFormat.frameRate : 24.0f;
    }

    /** Sets the listener told of each rendered video frame: its presentation time and the system time it is released at. */
    public void setVideoFrameMetadataListener(FrameMetadataListener listener) {
        frameMetadataListener = listener;
    }

    /** Renders the frame at the position while a video plays and is output, and comes back for the next one. */
    void renderFrame() {
        FrameMetadataListener listener = frameMetadataListener;
        if (released || !isPlaying() || videoFormat == null || listener == null) {
            return;
        }
        long intervalNs = (long) (1_000_000_000L / frameRate());
        if (active) {
            listener.onFrameMetadata(positionMs() * 1000L, System.nanoTime() + intervalNs, videoFormat, null);
        }
        handler.postDelayed(frameTick, intervalNs / 1_000_000L);
    }

    void scheduleEnd() {
        handler.removeCallbacks(frameTick);
        handler.post(frameTick);
        handler.removeCallbacks(endCheck);
        if (isPlaying() && durationMs != TIME_UNSET) {
            float speed = playbackInfo.playbackParameters.speed;
            long remaining = (long) ((durationMs - positionMs()) / (speed > 0 ? speed : 1.0f));
            handler.postDelayed(endCheck, Math.max(0L, remaining));
        }
    }

    void checkEnded() {
        if (state == 3 && isPlaying() && durationMs != TIME_UNSET && positionMs() >= durationMs) {
            rebase();
            setState(4);
            sendAnalytics(l -> l.onIsPlayingChanged(eventTime(), false));
        }
    }

    void setState(int newState) {
        if (state == newState) {
            return;
        }
        if (state == 3 && newState != 3) {
            rebase();
        }
        state = newState;
        playbackInfo = playbackInfo.copy();
        playbackInfo.playbackState = newState;
        playbackInfo.isLoading = newState == 2;
        if (newState == 3) {
            baseRealtimeMs = SystemClock.elapsedRealtime();
        }
        sendAnalytics(l -> l.onPlaybackStateChanged(eventTime(), newState));
    }

    EventTime eventTime() {
        return new EventTime(SystemClock.elapsedRealtime(), sessionId);
    }

    void sendAnalytics(PlaybackAnalytics.Event event) {
        analytics.sendEvent(eventTime(), 0, event);
    }

    /**
     * Only paths without a scheme and file: URIs map to a file. Any other scheme gives null and so
     * a not-found error, where ExoPlayer would load it.
     */
    static File fileOf(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return new File(url);
        }
        if ("file".equals(scheme)) {
            return uri.getPath() != null ? new File(uri.getPath()) : null;
        }
        return null;
    }

    /** Reads the duration and tracks of the main file, and adds one text track per subtitle source. */
    void readMedia(File file) {
        String duration = null;
        String hasVideo = null;
        String hasAudio = null;
        String width = null;
        String height = null;
        String mime = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getPath());
            duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            hasVideo = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO);
            hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
            width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            mime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        } catch (RuntimeException e) {
            // No metadata: the container is judged by its file name below.
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        if (duration != null) {
            try {
                durationMs = Long.parseLong(duration.trim());
            } catch (NumberFormatException ignored) {
            }
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        boolean audioOnlyName = name.endsWith(".mp3") || name.endsWith(".m4a") || name.endsWith(".flac") || name.endsWith(".ogg") || name.endsWith(".wav") || name.endsWith(".aac") || name.endsWith(".opus");
        boolean video = hasVideo != null ? "yes".equals(hasVideo) : !audioOnlyName;
        boolean audio = hasAudio != null ? "yes".equals(hasAudio) : true;
        TrackGroupList groups = new TrackGroupList();
        if (video) {
            FormatBuilder b = new FormatBuilder();
            b.id = "0";
            b.sampleMimeType = mime != null && mime.startsWith("video/") ? mime : "video/avc";
            b.width = parseInt(width);
            b.height = parseInt(height);
            videoFormat = new TrackFormat(b);
            if (b.width > 0 && b.height > 0) {
                videoSize = new VideoSize(b.width, b.height, 1.0f);
            }
            groups.add(new TracksGroup(new TrackGroup("0", 2, videoFormat), new boolean[]{true}));
        }
        if (audio) {
            FormatBuilder b = new FormatBuilder();
            b.id = "1";
            b.sampleMimeType = mime != null && mime.startsWith("audio/") ? mime : "audio/mp4a-latm";
            // Channel count and sample rate are fixed, not read from the file as ExoPlayer reads
            // them from the stream.
            b.channelCount = 2;
            b.sampleRate = 48000;
            audioFormat = new TrackFormat(b);
            groups.add(new TracksGroup(new TrackGroup("1", 1, audioFormat), new boolean[]{true}));
        }
        int index = 2;
        for (SubtitleConfig config : subtitleSources) {
            FormatBuilder b = new FormatBuilder();
            b.id = index + ":" + config.id;
            b.label = config.label;
            b.language = config.language;
            b.sampleMimeType = config.mimeType;
            b.selectionFlags = config.selectionFlags;
            TrackFormat format = new TrackFormat(b);
            groups.add(new TracksGroup(new TrackGroup(String.valueOf(index), 3, format), new boolean[]{(config.selectionFlags & 1) != 0}));
            index++;
        }
        tracks = new Tracks(groups);
    }

    static int parseInt(String value) {
        try {
            return value != null ? Integer.parseInt(value.trim()) : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Marks the given group selected and the other groups of its type unselected. */
    public void selectGroup(TrackGroup group, int trackIndex) {
        TrackGroupList groups = new TrackGroupList();
        for (TracksGroup key : tracks.groups) {
            if (key.group.type == group.type) {
                boolean[] selected = new boolean[key.group.length];
                if (key.group == group && trackIndex >= 0 && trackIndex < selected.length) {
                    selected[trackIndex] = true;
                }
                groups.add(new TracksGroup(key.group, selected));
            } else {
                groups.add(key);
            }
        }
        tracks = new Tracks(groups);
        if (group.type == 1) {
            audioFormat = group.formats[trackIndex];
        }
        sendAnalytics(l -> l.onTracksChanged(eventTime(), tracks));
    }

    /** Unselects every group of a track type, for example 3 to turn subtitles off. */
    public void clearType(int type) {
        TrackGroupList groups = new TrackGroupList();
        for (TracksGroup key : tracks.groups) {
            groups.add(key.group.type == type ? new TracksGroup(key.group, new boolean[key.group.length]) : key);
        }
        tracks = new Tracks(groups);
        sendAnalytics(l -> l.onTracksChanged(eventTime(), tracks));
    }

    /** Analytics events of the renderers and the audio output. */
    public final EventLogger eventLogger = new EventLogger();

    /** The timeline of the media; this engine keeps none, so it is empty. */
    public Timeline getTimeline() {
        return Timeline.EMPTY;
    }

    public int getCurrentPeriodIndex() {
        return 0;
    }

    /** The ad group index of the playing ad: -1, no ads are played. */
    public int getWindowIndex() {
        return -1;
    }

    /** The index of the playing ad in its group: -1, no ads are played. */
    public int getPeriodIndex() {
        return -1;
    }

    /** Sends an int message of messageType to the renderers of trackType; this engine has no renderers, so it is dropped. */
    public void dispatch(int trackType, int value, int messageType) {
    }
}
