package com.beldevex.plezy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.beldevex.plezy.libass.AssRender;
import com.beldevex.plezy.libass.AssTrack;
import com.beldevex.plezy.libass.ShadowAssRender;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CalibrationSink;
import unnamed.ExoPlayerPlugin;
import unnamed.MapViewHost;
import unnamed.OffsetCalibrator;

/** ASS subtitles on the ExoPlayer host: an ASS file given to open or addSubtitle is loaded into its libass session. */
@RunWith(RobolectricTestRunner.class)
public class AssSubtitleTest {
	/**
	 * The channel of the ExoPlayer host; replies on it come back as "<channel> <method> -> success
	 * ...".
	 */
	private static final String EXO = "com.beldevex.plezy/exo_player";
	/** Two Dialogue events: 1.00-3.00 s and 5.50-7.00 s (also used by calls/ass.calls). */
	static final String TWO_EVENTS = "/tmp/plezy-ass-two.ass";
	/** Script info and styles, no [Events] lines (also used by calls/ass.calls). */
	static final String NO_EVENTS = "/tmp/plezy-ass-empty.ass";
	/**
	 * Script info and one style, ending after the styles, so a file of HEADER alone has no
	 * [Events] section.
	 */
	private static final String HEADER = "[Script Info]\nScriptType: v4.00+\n\n[V4+ Styles]\n"
			+ "Format: Name, Fontname, Fontsize\nStyle: Default,Arial,20\n\n";
	private PlezyActivity activity;
	private DartSide dart;

	@Before
	public void start() throws Exception {
		// Both files are rewritten before the activity is built, so every test opens the same
		// content.
		Files.write(Paths.get(TWO_EVENTS), (HEADER + "[Events]\nFormat: Layer, Start, End, Style, Text\n"
				+ "Dialogue: 0,0:00:01.00,0:00:03.00,Default,First\n"
				+ "Dialogue: 0,0:00:05.50,0:00:07.00,Default,Second\n").getBytes(StandardCharsets.UTF_8));
		Files.write(Paths.get(NO_EVENTS), HEADER.getBytes(StandardCharsets.UTF_8));
		activity = Robolectric.buildActivity(PlezyActivity.class).setup().get();
		dart = new DartSide(activity.getFlutterEngine(), line -> { });
	}

	private String call(String method, String json) {
		String reply = dart.call(EXO, method, json != null ? DartSide.parseJson(json) : null);
		// Drops the "<channel> <method> -> " prefix, leaving e.g. "success true" or "success
		// null".
		return reply.substring(reply.indexOf(" -> ") + 4);
	}

	/**
	 * Null when no ExoPlayerPlugin is registered on the engine.
	 */
	private MapViewHost host() {
		for (FlutterPlugin plugin : activity.getFlutterEngine().plugins) {
			if (plugin instanceof ExoPlayerPlugin) {
				return ((ExoPlayerPlugin) plugin).session.exoHost;
			}
		}
		return null;
	}

	/**
	 * At most 100 rounds of 50 ms, about 5 s; on failure the message lists everything Dart
	 * received.
	 */
	private void waitForFileLoaded() {
		String message = "<- " + EXO + " event {\"name\":\"file-loaded\"}";
		for (int i = 0; i < 100 && !dart.received.contains(message); i++) {
			dart.idle(50);
		}
		assertTrue(dart.received.toString(), dart.received.contains(message));
	}

	@Test
	public void assSubtitleOfPlayingMediaIsLoadedScaledAndReleased() {
		assertEquals("success true", call("initialize", "{\"token\":7}"));
		assertEquals("success null", call("open", "{\"url\":\"/etc/hostname\",\"autoPlay\":true,"
				+ "\"subtitles\":[{\"uri\":\"file://" + TWO_EVENTS + "\",\"title\":\"Signs\",\"codec\":\"ass\"}]}"));
		waitForFileLoaded();
		// 4000 ms lies in the gap between the first event's end (3.00 s) and the second's start
		// (5.50 s).
		assertEquals("success null", call("seek", "{\"position\":4000}"));
		MapViewHost host = host();
		// The overlay is joined: the stats carry its counters.
		assertTrue(call("getStats", null).contains("\"subSwapCount\":0"));
		// The track and render are held here so their state can still be checked after dispose
		// drops them from the host.
		AssTrack track = host.frameSource.track;
		assertNotNull(track);
		// Font size 57 is 1.5 times the default 38.
		assertEquals("success null", call("setSubtitleStyle", "{\"fontSize\":57}"));
		AssRender render = host.frameSource.assRender;
		// 57 / 38 = 1.5; the tolerance allows for float rounding.
		assertEquals(1.5f, ShadowAssRender.state(render.nativeHandle).fontScale, 0.001f);
		// Gives the renderer time to build its atlas, so the null check after dispose shows the
		// release.
		dart.idle(200);
		assertNotNull(host.subtitleRenderer.atlas);
		assertEquals("success null", call("dispose", null));
		assertNull(host.frameSource.assRender);
		assertTrue(track.closed && render.released);
		// The overlay left the window: its renderer threads were stopped.
		assertNull(host.subtitleRenderer.atlas);
	}

	/** The number a stats key has in the getStats reply. */
	private long stat(String key) {
		String stats = call("getStats", null);
		// A signed integer after the quoted key, e.g. "subSwapCount":3 gives 3.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + key + "\":(-?\\d+)").matcher(stats);
		assertTrue(key + " in " + stats, m.find());
		return Long.parseLong(m.group(1));
	}

	@Test
	public void playingFramesRenderTheEventsAtTheirTimes() {
		call("initialize", "{\"token\":7}");
		call("open", "{\"url\":\"/etc/hostname\",\"autoPlay\":true,"
				+ "\"subtitles\":[{\"uri\":\"file://" + TWO_EVENTS + "\",\"codec\":\"ass\"}]}");
		waitForFileLoaded();
		// About 1.5 s of playback puts the position inside the first event (1.00-3.00 s).
		dart.idle(1500);
		MapViewHost host = host();
		ShadowAssRender.State render = ShadowAssRender.state(host.frameSource.assRender.nativeHandle);
		// The first event (1.00-3.00 s) is on screen, the frames were swapped on the overlay, the
		// next event start was prepared ahead, and the frame rate of the frames was measured.
		assertEquals("[0]", render.lastActive.toString());
		assertTrue(stat("subSwapCount") > 0 && stat("subChangedRenders") > 0 && stat("subPrefetches") > 0);
		assertEquals(24, stat("videoFps"));
		// 5600 ms lies inside the second event (5.50-7.00 s), so the active list becomes [1].
		call("seek", "{\"position\":5600}");
		dart.idle(500);
		assertEquals("[1]", render.lastActive.toString());
	}

	@Test
	public void latencyCalibrationKeepsTheSeedOrAppliesTheMeasuredOffset() {
		call("initialize", "{\"token\":7}");
		call("open", "{\"url\":\"/etc/hostname\",\"autoPlay\":true,"
				+ "\"subtitles\":[{\"uri\":\"file://" + TWO_EVENTS + "\",\"codec\":\"ass\"}]}");
		waitForFileLoaded();
		dart.idle(300);
		// No surface transaction reports: after 1800 frames calibration stops and keeps the seed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(80));
		MapViewHost host = host();
		assertTrue(host.offsetCalibrator.stopped && !host.offsetCalibrator.calibrated);
		assertNull(host.subtitleRenderer.preSwapProbe);
		// The seed offset of 0 frames stays in place.
		assertEquals(0, host.latencyOffsetFrames);
		call("dispose", null);

		// A second player with its own calibrator, this time fed reports by hand.
		call("initialize", "{\"token\":7}");
		call("open", "{\"url\":\"/etc/hostname\",\"autoPlay\":true,"
				+ "\"subtitles\":[{\"uri\":\"file://" + TWO_EVENTS + "\",\"codec\":\"ass\"}]}");
		waitForFileLoaded();
		dart.idle(600);
		host = host();
		OffsetCalibrator calibrator = host.offsetCalibrator;
		assertNotNull(host.subtitleRenderer.preSwapProbe);
		// The probe's reports: the video surface commits frames two 24 fps frames later than the overlay.
		CalibrationSink sink = new CalibrationSink(calibrator);
		for (int i = 0; i < 40; i++) {
			// 83_333_333 ns is two frame periods at 24 fps (41_666_667 ns each), hence the offset
			// of 2.
			sink.invoke(new long[]{0L, 0L, 83_333_333L});
			// Only the first 12 of the 40 rounds also send this second report.
			if (i < 12) {
				sink.invoke(new long[]{0L, 1L, 0L});
			}
		}
		assertTrue(calibrator.calibrated && calibrator.stopped);
		assertEquals(2, host.latencyOffsetFrames);
		call("dispose", null);
		// The next player starts from the kept offset.
		call("initialize", "{\"token\":7}");
		// The offset outlives dispose: the new host starts from 2, not from the seed 0.
		assertEquals(2, host().latencyOffsetFrames);
	}

	@Test
	public void assFileWithoutEventsOrMissingIsHandled() {
		assertEquals("success true", call("initialize", "{\"token\":7}"));
		// A missing file is logged and nothing is shown.
		assertEquals("success null", call("addSubtitle", "{\"url\":\"file:///tmp/plezy-no-such.ass\",\"select\":false}"));
		assertNull(host().frameSource.track);
		// No subSwapCount key in the stats means no overlay was joined.
		assertFalse(call("getStats", null).contains("subSwapCount"));
		// A file with no events is still loaded as a track, and the overlay is set up.
		assertEquals("success null", call("addSubtitle", "{\"url\":\"file://" + NO_EVENTS + "\",\"select\":false}"));
		assertNotNull(host().frameSource.track);
		assertTrue(call("getStats", null).contains("\"subSwapCount\":0"));
		// Played, its frames are rendered empty: nothing is swapped and no event start is prepared.
		call("open", "{\"url\":\"/etc/hostname\",\"autoPlay\":true,"
				+ "\"subtitles\":[{\"uri\":\"file://" + NO_EVENTS + "\",\"codec\":\"ass\"}]}");
		waitForFileLoaded();
		dart.idle(600);
		assertTrue(stat("subRenderCount") > 0);
		assertEquals(0, stat("subSwapCount") + stat("subPrefetches"));
	}
}
