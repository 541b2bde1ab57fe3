/*
 * Drives the mpv player's method channel as Dart would, through DartSide on a freshly started
 * activity, and checks each reply string and the events pushed back on the events channel. Most
 * tests first run coreInit, which must come before other player calls, then open a small temporary
 * file and wait for playback-restart before sending commands. Events arrive asynchronously, so
 * awaitEvent and awaitProperty poll for up to five seconds, idling between checks. The last test
 * calls the result callbacks directly to check how command failures and writes from a replaced
 * core are answered.
 */
package com.beldevex.plezy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CaughtFailure;
import unnamed.CommandCallback;
import unnamed.PlaybackSession;
import unnamed.PropertyResultCallback;
import unnamed.ResultWrapper;

/** The mpv player's jobs, called on its channel as Dart calls them after the program's start. */
@RunWith(RobolectricTestRunner.class)
public class MpvPlayerTest {
	private static final String MPV = "com.beldevex.plezy/mpv_player";
	/**
	 * Prefix of a received event line; awaitEvent appends the event JSON and looks for that exact
	 * string.
	 */
	private static final String EVENT = "<- com.beldevex.plezy/mpv_player/events event ";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private DartSide dart;
	private String media;

	@Before
	public void start() throws Exception {
		PlezyActivity activity = Robolectric.buildActivity(PlezyActivity.class).setup().get();
		dart = new DartSide(activity.getFlutterEngine(), line -> { });
		File file = folder.newFile("movie.mkv");
		// A four-byte file is enough for open to report file-loaded and playback-restart in these
		// tests.
		Files.write(file.toPath(), new byte[]{0x1A, 0x45, (byte) 0xDF, (byte) 0xA3});
		media = file.getPath();
	}

	private String call(String method, String json) {
		// The JSON text is parsed into the value sent to the channel; null sends no arguments.
		return dart.call(MPV, method, json == null ? null : DartSide.parseJson(json));
	}

	private void assertReply(String expected, String method, String json) {
		assertEquals(MPV + " " + method + " -> " + expected, call(method, json));
	}

	/** Waits until the event (its JSON) reached Dart. */
	private void awaitEvent(String json) {
		// Five-second deadline. The list is locked while it is read because events are added to it
		// asynchronously.
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			synchronized (dart.received) {
				if (dart.received.contains(EVENT + json)) {
					return;
				}
			}
			// Idles via dart.idle(10) before checking again, so pending events can reach
			// dart.received.
			dart.idle(10);
		}
		// The list is read under its lock even for the failure message, so the printed copy is
		// consistent.
		synchronized (dart.received) {
			throw new AssertionError("No event " + json + " in " + dart.received);
		}
	}

	/** Reads the property until it has the value. */
	private void awaitProperty(String name, String value) {
		String expected = MPV + " getProperty -> success \"" + value + "\"";
		String reply = null;
		// Polls getProperty until the reply matches or five seconds pass; the final assertEquals
		// then shows the last reply seen, or null if none was read.
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end && !expected.equals(reply); dart.idle(10)) {
			reply = call("getProperty", "{\"name\":\"" + name + "\"}");
		}
		assertEquals(expected, reply);
	}

	private void initCore() {
		// Instance id 7 is the token that later dispose calls are matched against; the pause
		// property-change event shows the core is running.
		assertReply("success true", "coreInit", "{\"instanceId\":7,\"options\":{\"keep-open\":\"yes\"}}");
		awaitEvent("{\"event\":\"property-change\",\"name\":\"pause\",\"value\":false,\"format\":\"flag\"}");
	}

	private void openMedia() {
		initCore();
		// The first opened file gets playlist entry 1, and playback-restart at 0.0 marks it ready
		// for commands.
		assertReply("success {\"playlistEntryId\":1}", "open", "{\"url\":\"" + media + "\"}");
		awaitEvent("{\"event\":\"playback-restart\",\"data\":{\"playlistEntryId\":1,\"position\":0.0}}");
	}

	@Test
	public void callsBeforeCoreInitAreNotInitialized() {
		// Without coreInit, player calls fail with NOT_INITIALIZED, while trimMemory and dispose
		// still succeed.
		assertReply("error NOT_INITIALIZED Player not initialized null", "setProperty", "{\"name\":\"volume\",\"value\":50}");
		assertReply("error NOT_INITIALIZED Player not initialized null", "open", "{\"url\":\"" + media + "\"}");
		assertReply("success null", "trimMemory", "{\"level\":15}");
		assertReply("success null", "dispose", null);
	}

	@Test
	public void coreInitAppliesItsOptions() {
		// demuxerMaxBytes is applied as demuxer-max-bytes and read back as a string; entries in
		// options pass through by name.
		assertReply("success true", "coreInit", "{\"logLevel\":\"info\",\"demuxerMaxBytes\":1000000,\"options\":{\"keep-open\":\"yes\"}}");
		awaitEvent("{\"event\":\"initialized\"}");
		assertReply("success \"yes\"", "getProperty", "{\"name\":\"keep-open\"}");
		assertReply("success \"1000000\"", "getProperty", "{\"name\":\"demuxer-max-bytes\"}");
		// A method the player does not handle answers notImplemented.
		assertReply("notImplemented", "noSuchMethod", null);
	}

	@Test
	public void openPlaysAnExistingFileFromItsStartOption() {
		initCore();
		// The start option 30 shows as position 30.0 in playback-restart, which follows start-file
		// and file-loaded.
		assertReply("success {\"playlistEntryId\":1}", "open", "{\"url\":\"" + media + "\",\"options\":{\"start\":\"30\"}}");
		awaitEvent("{\"event\":\"start-file\",\"data\":{\"playlistEntryId\":1}}");
		awaitEvent("{\"event\":\"file-loaded\",\"data\":{\"playlistEntryId\":1}}");
		awaitEvent("{\"event\":\"playback-restart\",\"data\":{\"playlistEntryId\":1,\"position\":30.0}}");
		// An open without url is rejected with INVALID_ARGUMENT.
		assertReply("error INVALID_ARGUMENT url is required null", "open", "{}");
	}

	@Test
	public void openOfMissingFileEndsWithLoadingFailed() {
		initCore();
		assertReply("success {\"playlistEntryId\":1}", "open", "{\"url\":\"/no/such/file.mkv\"}");
		// A missing path still gets entry 1 in the reply; the failure arrives later as an end-file
		// event, with its slashes escaped in the JSON.
		awaitEvent("{\"event\":\"end-file\",\"data\":{\"sourceId\":1,\"reason\":\"error\",\"error\":\"loading-failed\",\"message\":\"Failed to open \\/no\\/such\\/file.mkv.\"}}");
	}

	@Test
	public void pausePlayAndStop() {
		openMedia();
		assertReply("success true", "pause", null);
		awaitEvent("{\"event\":\"property-change\",\"name\":\"pause\",\"value\":true,\"format\":\"flag\"}");
		assertReply("success true", "play", null);
		// After play, pause reads back as the string no.
		assertReply("success \"no\"", "getProperty", "{\"name\":\"pause\"}");
		assertReply("success null", "stop", null);
		// Stopping ends the entry with reason stop; the event names it as sourceId 1.
		awaitEvent("{\"event\":\"end-file\",\"data\":{\"sourceId\":1,\"reason\":\"stop\"}}");
	}

	@Test
	public void seekMovesThePosition() {
		openMedia();
		assertReply("success null", "seek", "{\"position\":12.5}");
		// The seek shows first as a time-pos change and then as a playback-restart at 12.5; a seek
		// without position is rejected even when a mode is given.
		awaitEvent("{\"event\":\"property-change\",\"name\":\"time-pos\",\"value\":12.5,\"format\":\"double\"}");
		awaitEvent("{\"event\":\"playback-restart\",\"data\":{\"playlistEntryId\":1,\"position\":12.5}}");
		assertReply("error INVALID_ARGUMENT position is required null", "seek", "{\"mode\":\"relative\"}");
	}

	@Test
	public void speedAndVolumeAreSetAndRejected() {
		openMedia();
		assertReply("success null", "setSpeed", "{\"speed\":1.5}");
		awaitEvent("{\"event\":\"property-change\",\"name\":\"speed\",\"value\":1.5,\"format\":\"double\"}");
		assertReply("success null", "setVolume", "{\"volume\":80}");
		awaitEvent("{\"event\":\"property-change\",\"name\":\"volume\",\"value\":80.0,\"format\":\"double\"}");
		// A negative speed is rejected, and the details carry the failing write's message keyed by
		// speed.
		assertReply("error SET_PROPERTY_FAILED MPV property write was rejected {\"speed\":\"Failed to set property 'speed': error -9\"}",
				"setSpeed", "{\"speed\":-1}");
		assertReply("error INVALID_ARGUMENT volume needs a value null", "setVolume", "{}");
		// The speed is still 1.5 from the accepted call, read back with six decimals.
		assertReply("success \"1.500000\"", "getProperty", "{\"name\":\"speed\"}");
	}

	@Test
	public void tracksArePickedAndSubtitlesAdded() throws Exception {
		openMedia();
		assertReply("success null", "setAudioTrack", "{\"id\":1}");
		// Track ids go out as strings: numeric 1 becomes "1", and no is passed through as given.
		awaitEvent("{\"event\":\"property-change\",\"name\":\"aid\",\"value\":\"1\",\"format\":\"string\"}");
		assertReply("success null", "setSubtitleTrack", "{\"id\":\"no\"}");
		awaitEvent("{\"event\":\"property-change\",\"name\":\"sid\",\"value\":\"no\",\"format\":\"string\"}");
		String subtitle = folder.newFile("movie.en.srt").getPath();
		// Adding this subtitle selects it, which shows as sid 1 and a track-list count of 1.
		assertReply("success null", "addSubtitle", "{\"url\":\"" + subtitle + "\",\"title\":\"English\",\"language\":\"en\"}");
		awaitEvent("{\"event\":\"property-change\",\"name\":\"sid\",\"value\":\"1\",\"format\":\"string\"}");
		awaitEvent("{\"event\":\"property-change\",\"name\":\"track-list\\/count\",\"value\":1,\"format\":\"int64\"}");
		// sub-add on a missing file fails with the command's arguments in the details; with select
		// false the flag is auto, and with no title the title is External.
		assertReply("error COMMAND_FAILED Command 'sub-add' failed: error -13 [\"sub-add\",\"\\/no\\/such.srt\",\"auto\",\"External\"]",
				"addSubtitle", "{\"url\":\"/no/such.srt\",\"select\":false}");
	}

	@Test
	public void propertiesCommandsAndLogLevel() {
		openMedia();
		// Values are written through setProperty and read back in text form, so 0.25 becomes
		// 0.250000.
		assertReply("success null", "setProperty", "{\"name\":\"sub-delay\",\"value\":0.25}");
		assertReply("success \"0.250000\"", "getProperty", "{\"name\":\"sub-delay\"}");
		// A refused write reports the property, the message and the value the property still has.
		assertReply("error SET_PROPERTY_FAILED MPV property write was rejected {\"property\":\"speed\",\"message\":\"Failed to set property 'speed': error -9\",\"current\":\"1.000000\"}",
				"setProperty", "{\"name\":\"speed\",\"value\":\"fast\"}");
		assertReply("error INVALID_ARGUMENT name and value are required null", "setProperty", "{\"name\":\"speed\"}");
		// Generic commands are passed as an argument list; cycle mute flips mute to true.
		assertReply("success null", "command", "{\"args\":[\"cycle\",\"mute\"]}");
		awaitEvent("{\"event\":\"property-change\",\"name\":\"mute\",\"value\":true,\"format\":\"flag\"}");
		assertReply("error COMMAND_FAILED Command 'bogus' failed: error -12 [\"bogus\"]", "command", "{\"args\":[\"bogus\"]}");
		assertReply("success null", "setLogLevel", "{\"level\":\"debug\"}");
		// An unknown log level name is rejected with its own error code.
		assertReply("error SET_LOG_LEVEL_FAILED MPV log level change was rejected null", "setLogLevel", "{\"level\":\"loud\"}");
	}

	@Test
	public void statsShowDemuxerCacheAndAudioSettings() {
		openMedia();
		// Cache sizes, passthrough and normalization are set, then getStats reports them among its
		// properties.
		assertReply("success null", "setDemuxerCache", "{\"maxBytes\":2000000,\"maxBackBytes\":500000}");
		assertReply("success null", "setAudioPassthrough", "{\"enabled\":true}");
		assertReply("success null", "setAudioNormalization", "{\"enabled\":true}");
		String stats = call("getStats", null);
		// Only a prefix and two fragments are checked, because the stats also hold the temporary
		// file's path.
		assertTrue(stats, stats.startsWith(MPV + " getStats -> success {\"playerType\":\"mpv\",\"path\":"));
		assertTrue(stats, stats.contains("\"demuxer-max-bytes\":\"2000000\",\"demuxer-max-back-bytes\":\"500000\""));
		// Passthrough lists these codecs in audio-spdif, and normalization sets the af filter.
		assertTrue(stats, stats.contains("\"audio-spdif\":\"ac3,eac3,dts,dts-hd,truehd\",\"af\":\"lavfi=[loudnorm=I=-16:TP=-1.5:LRA=11]\""));
		assertReply("success null", "setAudioPassthrough", "{\"enabled\":false}");
		// Turning passthrough off empties audio-spdif.
		assertReply("success \"\"", "getProperty", "{\"name\":\"audio-spdif\"}");
	}

	@Test
	public void surfaceAttachRefreshAndFrameRate() {
		openMedia();
		// Before attachSurface there is no surface to refresh.
		assertReply("error NO_SURFACE No video surface attached null", "refreshVideoOutput", null);
		assertReply("success true", "attachSurface", "{\"width\":1280,\"height\":720}");
		awaitEvent("{\"event\":\"surface-ready\"}");
		assertReply("success true", "refreshVideoOutput", null);
		// The frame rate is echoed back as a double.
		assertReply("success 24.0", "setFrameRate", "{\"fps\":24}");
		// The surface size is overwritten with 1x1 so that, after updateFrame, awaitProperty can
		// see it return to the attached 1280x720.
		assertReply("success null", "setProperty", "{\"name\":\"android-surface-size\",\"value\":\"1x1\"}");
		assertReply("success null", "updateFrame", null);
		awaitProperty("android-surface-size", "1280x720");
	}

	@Test
	public void audioFocusPausesAndResumes() {
		openMedia();
		// Losing audio focus pauses playback; regaining it makes pause read no again.
		assertReply("success null", "audioFocus", "{\"gained\":false}");
		awaitEvent("{\"event\":\"property-change\",\"name\":\"pause\",\"value\":true,\"format\":\"flag\"}");
		assertReply("success null", "audioFocus", "{\"gained\":true}");
		awaitProperty("pause", "no");
	}

	@Test
	public void watchdogReportsStallWhileWaitingForCache() {
		openMedia();
		// Marking the player as waiting for cache and then seeking leads to a stall event with
		// buffering true.
		assertReply("success null", "setProperty", "{\"name\":\"paused-for-cache\",\"value\":\"yes\"}");
		assertReply("success null", "seek", "{\"position\":5}");
		awaitEvent("{\"event\":\"stall\",\"data\":{\"buffering\":true}}");
	}

	@Test
	public void trimMemoryLowersDemuxerCache() {
		initCore();
		// At this trim level the demuxer cache limit drops to 16MiB.
		assertReply("success null", "trimMemory", "{\"level\":15}");
		assertReply("success \"16MiB\"", "getProperty", "{\"name\":\"demuxer-max-bytes\"}");
	}

	@Test
	public void disposeIgnoresStaleTokenThenReleasesCore() {
		openMedia();
		// A dispose with a token other than coreInit's 7 leaves the core in place, so pause can
		// still be read; the matching token releases it.
		assertReply("success null", "dispose", "{\"instanceId\":3}");
		assertReply("success \"no\"", "getProperty", "{\"name\":\"pause\"}");
		assertReply("success null", "dispose", "{\"instanceId\":7}");
		assertReply("error NOT_INITIALIZED Player not initialized null", "getProperty", "{\"name\":\"pause\"}");
	}

	@Test
	public void commandFailuresAndWritesForAReplacedPlayerAreAnsweredAsErrors() {
		List<String> replies = new ArrayList<>();
		// Records each answer as text, keeping only the code and message for errors.
		MethodChannel.Result result = new MethodChannel.Result() {
			public void notImplemented() {
				replies.add("notImplemented");
			}

			public void error(String code, String message, Object details) {
				replies.add(code + " " + message);
			}

			public void success(Object value) {
				replies.add("success " + value);
			}
		};
		ResultWrapper failed = new ResultWrapper(new CaughtFailure(new IllegalStateException("no such command")));
		// A failed command result becomes COMMAND_FAILED with the exception's message when the
		// second argument is 0, but success null when it is 3; a null result gives success null.
		new CommandCallback(result, 0).invoke(failed);
		new CommandCallback(result, 3).invoke(failed);
		new CommandCallback(result, 0).invoke(new ResultWrapper(null));
		assertEquals(List.of("COMMAND_FAILED no such command", "success null", "success null"), replies);
		replies.clear();
		PlaybackSession session = new PlaybackSession(null, null);
		// The session is marked active with request code 1, the code the write below carries.
		session.active = true;
		session.requestCode = 1;
		// The write answers done on success while the session's request code still equals its own.
		PropertyResultCallback write = new PropertyResultCallback(session, 1, null, null, result, "done");
		write.invoke(new ResultWrapper(kotlin.Unit.INSTANCE));
		// a new core was made meanwhile: the write's success is not the session's
		session.requestCode = 2;
		// With the code moved on to 2, the same success answers NOT_INITIALIZED instead.
		write.invoke(new ResultWrapper(kotlin.Unit.INSTANCE));
		assertEquals(List.of("success done", "NOT_INITIALIZED Player not initialized"), replies);
	}
}
