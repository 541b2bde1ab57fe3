/*
 * Exercises the ExoPlayer channel end to end on a Robolectric activity. call sends JSON arguments
 * through DartSide and keeps the reply after its arrow, sent and waitFor look for the property and
 * event lines the plugin pushes to Dart, and host() reaches into the plugin's session for state
 * that no reply exposes. Most tests initialise and open /etc/hostname, an existing file, then
 * drive seeks, tracks, volume, style and stats. Others advance the looper clock or backdate the
 * host's timestamps to trigger the buffering, black-screen and resume watchdogs, or break the mpv
 * fallback to reach its timeouts.
 */
package com.beldevex.plezy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaMetadataRetriever;
import android.media.session.MediaSession;
import android.os.Looper;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import unnamed.ExoPlayerPlugin;
import unnamed.MapViewHost;
import unnamed.MpvPlayerCore;
import unnamed.PlaybackSession;

/** The ExoPlayer plugin's jobs, called through its channel as Dart calls them after the program's start. */
@RunWith(RobolectricTestRunner.class)
public class ExoPlayerTest {
	private static final String EXO = "com.beldevex.plezy/exo_player";
	private static final String MEDIA = "/etc/hostname";
	private PlezyActivity activity;
	private DartSide dart;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(PlezyActivity.class).setup().get();
		dart = new DartSide(activity.getFlutterEngine(), line -> { });
	}

	private String call(String method, String json) {
		String reply = dart.call(EXO, method, json != null ? DartSide.parseJson(json) : null);
		// Keeps only the text after " -> ", e.g. "success null".
		return reply.substring(reply.indexOf(" -> ") + 4);
	}

	private boolean sent(String message) {
		synchronized (dart.received) {
			// Reads received under its lock, the same lock the DartSide listener takes when it
			// appends.
			return dart.received.contains("<- " + EXO + " " + message);
		}
	}

	private void waitFor(String message) {
		// Polls up to 100 rounds of 50 ms, about 5 s of real time, then fails with the whole
		// received log as the message.
		for (int i = 0; i < 100 && !sent(message); i++) {
			dart.idle(50);
		}
		assertTrue(dart.received.toString(), sent(message));
	}

	private MapViewHost host() {
		for (FlutterPlugin plugin : activity.getFlutterEngine().plugins) {
			if (plugin instanceof ExoPlayerPlugin) {
				// Returns the host of the first ExoPlayerPlugin, or null when the engine has none.
				return ((ExoPlayerPlugin) plugin).session.exoHost;
			}
		}
		return null;
	}

	/** Initialises and opens the existing file, paused at 0.5 s with one side-loaded subtitle. */
	private void openMedia() {
		assertEquals("success true", call("initialize", "{\"token\":7}"));
		// Opens paused at 500 ms with one SRT file side-loaded from /etc/hosts; the track list
		// later reports it as id 2, after the video and audio tracks.
		assertEquals("success null", call("open", "{\"url\":\"" + MEDIA + "\",\"startPosition\":500,\"autoPlay\":false,"
				+ "\"subtitles\":[{\"uri\":\"file:///etc/hosts\",\"title\":\"English\",\"language\":\"en\",\"codec\":\"SRT\"}]}"));
		waitFor("event {\"name\":\"file-loaded\"}");
	}

	@Test
	public void openBeforeInitializeIsNotInitialized() {
		assertEquals("error NOT_INITIALIZED ExoPlayer is not initialized null", call("open", "{\"url\":\"" + MEDIA + "\"}"));
	}

	@Test
	public void openedFileReportsDurationTracksAndStartPosition() {
		// The retriever's shadow is primed for this path; the plugin reports the 60000 ms duration
		// in seconds, as 60.0.
		ShadowMediaMetadataRetriever.addMetadata(MEDIA, MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
		ShadowMediaMetadataRetriever.addMetadata(MEDIA, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
		ShadowMediaMetadataRetriever.addMetadata(MEDIA, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
		ShadowMediaMetadataRetriever.addMetadata(MEDIA, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
		openMedia();
		assertTrue(sent("property {\"name\":\"duration\",\"value\":60.0}"));
		assertTrue(sent("property {\"name\":\"pause\",\"value\":true}"));
		assertTrue(sent("property {\"name\":\"time-pos\",\"value\":0.5}"));
		// Side-loaded tracks come after the media's own tracks, unselected, with the SRT codec
		// reported as application/x-subrip.
		assertTrue(dart.received.toString(), sent("property {\"name\":\"track-list\",\"value\":[{\"id\":\"0\",\"type\":\"video\",\"selected\":true,\"title\":null,\"lang\":null,\"codec\":\"video\\/avc\"},"
				+ "{\"id\":\"1\",\"type\":\"audio\",\"selected\":true,\"title\":null,\"lang\":null,\"codec\":\"audio\\/mp4a-latm\"},"
				+ "{\"id\":\"2\",\"type\":\"sub\",\"selected\":false,\"title\":\"English\",\"lang\":\"en\",\"codec\":\"application\\/x-subrip\"}]}"));
	}

	@Test
	public void seekSpeedAndResizeModeAreApplied() {
		openMedia();
		assertEquals("success null", call("seek", "{\"position\":1000}"));
		assertTrue(sent("property {\"name\":\"time-pos\",\"value\":1.0}"));
		assertEquals("success null", call("setSpeed", "{\"speed\":3.0}"));
		// Speed 3.0 is reported as 2.0, while setPlaybackRate further down reports 10 as 8.0.
		assertTrue(sent("property {\"name\":\"speed\",\"value\":2.0}"));
		call("setResizeMode", "{\"mode\":1}");
		dart.idle(20);
		// Dart mode 1 gives layout resize mode 4, and mode 7 gives 3.
		assertEquals(4, host().aspectLayout.getResizeMode());
		call("setResizeMode", "{\"mode\":7}");
		dart.idle(20);
		assertEquals(3, host().aspectLayout.getResizeMode());
	}

	@Test
	public void trackChoiceAndDvConversionMode() {
		openMedia();
		assertEquals("success null", call("selectAudioTrack", "{\"id\":\"1\"}"));
		assertTrue(sent("property {\"name\":\"aid\",\"value\":\"1\"}"));
		assertEquals("success null", call("selectSubtitleTrack", "{\"id\":\"2\"}"));
		assertTrue(sent("property {\"name\":\"sid\",\"value\":\"2\"}"));
		assertEquals("success null", call("selectSubtitleTrack", "{\"id\":\"no\"}"));
		assertTrue(sent("property {\"name\":\"sid\",\"value\":\"no\"}"));
		// A valid mode replies true and appears in the stats in upper case; an unknown one is an
		// INVALID_ARGS error that quotes the value.
		assertEquals("success true", call("setDvConversionMode", "{\"mode\":\"always\"}"));
		assertEquals("error INVALID_ARGS Invalid DV conversion mode: bogus null", call("setDvConversionMode", "{\"mode\":\"bogus\"}"));
		assertTrue(call("getStats", null).contains("\"dvConversionMode\":\"ALWAYS\""));
	}

	@Test
	public void volumeIsPercentAndRateIsClamped() {
		openMedia();
		// Volume is a percentage: 150 is reported back as 150.0 while the engine's gain is held at
		// 1.0, and 50 gives 0.5.
		assertEquals("success null", call("setVolume", "{\"volume\":150}"));
		assertTrue(sent("property {\"name\":\"volume\",\"value\":150.0}"));
		assertEquals(1.0f, host().engine.volume, 0.0f);
		call("setVolume", "{\"volume\":50}");
		assertEquals(0.5f, host().engine.volume, 0.0f);
		assertEquals("success null", call("setPlaybackRate", "{\"speed\":10}"));
		assertTrue(sent("property {\"name\":\"speed\",\"value\":8.0}"));
	}

	@Test
	public void playPauseStatsAndStop() {
		openMedia();
		assertEquals("success null", call("play", null));
		assertTrue(sent("property {\"name\":\"pause\",\"value\":false}"));
		assertTrue(call("getStats", null).contains("\"isPlaying\":true,\"playbackState\":3"));
		dart.received.clear();
		assertEquals("success null", call("pause", null));
		assertTrue(sent("property {\"name\":\"pause\",\"value\":true}"));
		String stats = call("getStats", null);
		// Paused right after play, the position still reads the 500 ms start, and playerType is
		// the last key of the stats.
		assertTrue(stats, stats.contains("\"currentPositionMs\":500") && stats.endsWith("\"playerType\":\"exoplayer\"}"));
		assertEquals("success null", call("stop", null));
		assertTrue(sent("event {\"name\":\"end-file\",\"reason\":\"stop\"}"));
	}

	@Test
	public void externalSubtitleIsAddedAndSelectedByReload() {
		openMedia();
		dart.received.clear();
		// With select true the player reloads: playback-restart follows, the new subtitle is id 3
		// and selected, and the position returns to 0.5 s.
		assertEquals("success null", call("addSubtitle", "{\"url\":\"file:///tmp/extra.vtt\",\"title\":\"Extra\",\"language\":\"de\",\"select\":true}"));
		waitFor("event {\"name\":\"playback-restart\"}");
		assertTrue(dart.received.toString(), dart.received.toString().contains("{\"id\":\"3\",\"type\":\"sub\",\"selected\":true,\"title\":\"Extra\",\"lang\":\"de\",\"codec\":\"text\\/vtt\"}"));
		waitFor("property {\"name\":\"time-pos\",\"value\":0.5}");
	}

	@Test
	public void subtitleStyleDimensionsAndAudioSettings() {
		openMedia();
		// The font size is kept as given, but position 120 is stored as 100, and centerBoostDb 15
		// further down is stored as 12.
		assertEquals("success null", call("setSubtitleStyle", "{\"fontSize\":40,\"position\":120}"));
		assertEquals(40.0f, host().subtitleFontSize, 0.0f);
		assertEquals(100, host().subtitlePosition);
		assertEquals("success null", call("setSubtitleDimensions", "{\"primary\":{\"width\":1280,\"height\":720}}"));
		assertEquals(720, host().primarySubtitles.height);
		assertEquals("success true", call("setAudioNormalization", "{\"enabled\":true}"));
		assertEquals("success true", call("setAudioPassthrough", "{\"enabled\":true}"));
		assertEquals("success true", call("setAudioDownmix", "{\"enabled\":true,\"centerBoostDb\":15}"));
		assertEquals(12, host().centerBoostDb);
		assertTrue(call("getStats", null).contains("\"audioNormalization\":true"));
	}

	@Test
	public void disposeIgnoresOtherTokenAndAllowsNewInitialize() {
		openMedia();
		// Dispose with a token other than the initialising 7 is acknowledged but leaves the host
		// unreleased and the player usable.
		assertEquals("success null", call("dispose", "{\"token\":99}"));
		call("pause", null);
		assertTrue(host() != null && !host().released);
		assertEquals("success null", call("dispose", "{\"token\":7}"));
		assertEquals("error NOT_INITIALIZED ExoPlayer is not initialized null", call("open", "{\"url\":\"" + MEDIA + "\"}"));
		assertEquals("success true", call("initialize", "{\"token\":8}"));
		assertEquals("success null", call("open", "{\"url\":\"" + MEDIA + "\"}"));
	}

	@Test
	public void unplayableFileFallsBackToMpv() {
		assertEquals("success true", call("initialize", "{}"));
		// The missing path fails in ExoPlayer, so the plugin emits fallback with the requested
		// start position, starts mpv and relays mpv's own end-file for the same path.
		call("open", "{\"url\":\"/no/such/file.mkv\",\"startPosition\":2000}");
		waitFor("event {\"name\":\"fallback\",\"reason\":\"Source error\",\"positionMs\":2000}");
		waitFor("event {\"name\":\"initialized\"}");
		waitFor("event {\"name\":\"end-file\",\"sourceId\":1,\"reason\":\"error\",\"error\":\"loading-failed\",\"message\":\"Failed to open \\/no\\/such\\/file.mkv.\"}");
		// The fallback mpv reports its own stats: unpaused, at normal speed, at full volume and
		// with no end of file reached.
		assertEquals("success {\"playerType\":\"mpv\",\"pause\":false,\"speed\":1.0,\"volume\":100.0,\"eof-reached\":false}", call("getMpvStats", null));
	}
	/**
	 * Moves only the looper clock; unlike DartSide.idle it neither sleeps nor hands out surfaces.
	 */
	private static void advance(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static boolean logged(String text) {
		// Searches the entries logged under the ExoPlayerCore tag for a message that contains the
		// text.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ExoPlayerCore")) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** Initialises and opens the existing file playing from 0.5 s. */
	private void openPlaying() {
		assertEquals("success true", call("initialize", "{}"));
		assertEquals("success null", call("open", "{\"url\":\"" + MEDIA + "\",\"startPosition\":500}"));
		waitFor("event {\"name\":\"file-loaded\"}");
	}

	@Test
	public void bufferingStallReloadsAtTheStalledPosition() {
		openPlaying();
		// Plays 1.5 s before the engine is held in buffering, which is reported as
		// paused-for-cache true.
		advance(1500);
		host().engine.holdBuffering();
		assertTrue(sent("property {\"name\":\"paused-for-cache\",\"value\":true}"));
		// The watchdog measures the stall on the wall clock, which the looper clock doesn't move: its baseline goes back 12 s.
		host().lastProgressTime -= 12000L;
		dart.received.clear();
		advance(2000);
		assertTrue(logged("[buffering-stall] No progress for "));
		assertTrue(logged("Playback stalled while buffering for "));
		// The reload happens at 2000 ms, the 500 ms start plus the 1500 ms advanced before the
		// stall, and the engine returns to state 3 with paused-for-cache cleared.
		assertTrue(logged("reloading at 2000ms"));
		assertEquals(3, host().engine.getPlaybackState());
		assertTrue(dart.received.toString(), sent("property {\"name\":\"paused-for-cache\",\"value\":false}"));
	}

	@Test
	public void blackScreenFallsBackToMpv() {
		openPlaying();
		// No active output: the video renders no frames while the position moves on.
		host().engine.setActive(false);
		// The last state change is backdated 8 s, so within the 1 s advanced next the watchdog
		// sees 8 s with no frame rendered.
		host().lastStateChangeMs -= 8000L;
		advance(1000);
		assertTrue(logged("[watchdog] 0 frames rendered after 8"));
		String fallback = "<- " + EXO + " event {\"name\":\"fallback\",\"reason\":\"Black screen detected: 0 video frames rendered after 8";
		// Only the ends of the fallback message are fixed, because the elapsed milliseconds
		// between them vary; the position is 500 + 1000 = 1500 ms.
		assertTrue(dart.received.toString(), dart.received.stream().anyMatch(line -> line.startsWith(fallback) && line.endsWith("ms\",\"positionMs\":1500}")));
		waitFor("event {\"name\":\"initialized\"}");
		assertTrue(call("getMpvStats", null).startsWith("success {\"playerType\":\"mpv\""));
	}

	@Test
	public void resumeWithoutFramesSeeksToRestartTheDecoder() {
		openPlaying();
		advance(500);
		assertEquals("success null", call("pause", null));
		// The output is deactivated while paused, so no new frames come after play. After 1 s the
		// resume-stall check seeks once, which videoResumeStallRecoveries counts, and after a
		// second 1 s with the count stuck at 12 it logs that the recovery failed.
		host().engine.setActive(false);
		assertEquals("success null", call("play", null));
		advance(1000);
		assertTrue(logged("[resume-stall] No video frames for 1000ms after resume"));
		String stats = call("getStats", null);
		assertTrue(stats, stats.contains("\"videoRenderedFrames\":12,\"videoResumeStallRecoveries\":1"));
		advance(1000);
		assertTrue(logged("[resume-stall] Recovery seek did not restart video frames (still 12 after 1000ms)"));
	}

	@Test
	public void mpvFallbackTimesOutInitialisingAndOpening() {
		assertEquals("success true", call("initialize", "{}"));
		PlaybackSession session = host().session;
		// Keeps the real mpv start-up invoker so that the second half of the test can wrap it.
		Function2 init = session.recreateInvoker;
		// The mpv core never reports that it started: TimeoutRunnable fails the open after 10 s.
		session.recreateInvoker = (core, onReady) -> kotlin.Unit.INSTANCE;
		// The replaced invoker never calls onReady, so only the fallback's start-up timer ends
		// this open: nothing has happened at 9.9 s, and the end-file error arrives at 10 s.
		call("open", "{\"url\":\"/no/such/file.mkv\"}");
		waitFor("event {\"name\":\"fallback\",\"reason\":\"Source error\",\"positionMs\":0}");
		advance(9900);
		assertFalse(sent("event {\"name\":\"end-file\",\"reason\":\"error\",\"error\":\"Timed out initializing MPV fallback\"}"));
		advance(100);
		assertTrue(sent("event {\"name\":\"end-file\",\"reason\":\"error\",\"error\":\"Timed out initializing MPV fallback\"}"));
		// The core starts but then stops answering commands: OpenTimeoutTask fails the loadfile after 15 s.
		CountDownLatch stuck = new CountDownLatch(1);
		// This invoker starts mpv for real but, before reporting ready, parks the core's worker on
		// a latch; the loadfile queued behind it never runs, so the 15 s open timer fires.
		session.recreateInvoker = (core, onReady) -> init.invoke(core, (Function1) ok -> {
			((MpvPlayerCore) core).worker.execute(() -> {
				try {
					stuck.await();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			});
			return ((Function1) onReady).invoke(ok);
		});
		// The finally block releases the latch so the parked worker ends even when an assertion
		// fails.
		try {
			call("open", "{\"url\":\"/no/such/other.mkv\"}");
			// Waits up to about 5 s of real time for the wrapped start-up to mark the fallback
			// ready before advancing the clock.
			for (int i = 0; i < 100 && !session.fallbackReady; i++) {
				dart.idle(50);
			}
			assertTrue(session.fallbackReady);
			advance(15000);
			assertTrue(dart.received.toString(), sent("event {\"name\":\"end-file\",\"reason\":\"error\",\"error\":\"Timed out opening media with MPV fallback\"}"));
		} finally {
			stuck.countDown();
		}
	}
	@Test
	public void mediaSessionCommandsAreSentToDart() {
		assertEquals("success true", call("initialize", "{}"));
		// Robolectric's media session doesn't pass its controller's commands on: the session's callback is called as the system calls it.
		MediaSession.Callback session = host().mediaSessionCallback;
		// Each command is forwarded to Dart as a mediaCommand, with seek's 1500 ms sent as 1.5 s
		// and fast forward sent as a 15 s skip.
		session.onPlay();
		session.onSeekTo(1500);
		session.onFastForward();
		session.onSetPlaybackSpeed(1.5f);
		assertTrue(dart.received.toString(), sent("mediaCommand {\"type\":\"play\"}"));
		assertTrue(sent("mediaCommand {\"type\":\"seek\",\"position\":1.5}"));
		assertTrue(sent("mediaCommand {\"type\":\"skipForward\",\"interval\":15.0}"));
		assertTrue(sent("mediaCommand {\"type\":\"setSpeed\",\"speed\":1.5}"));
	}
}
