package com.beldevex.plezy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.beldevex.plezy.libass.AssRender;
import com.beldevex.plezy.libass.AssTrack;
import com.beldevex.plezy.libass.ShadowAssRender;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ExoPlayerPlugin;
import unnamed.MapViewHost;

/** ASS subtitles on the ExoPlayer host: an ASS file given to open or addSubtitle is loaded into its libass session. */
@RunWith(RobolectricTestRunner.class)
public class AssSubtitleTest {
	private static final String EXO = "com.beldevex.plezy/exo_player";
	/** Two Dialogue events: 1.00-3.00 s and 5.50-7.00 s (also used by calls/ass.calls). */
	static final String TWO_EVENTS = "/tmp/plezy-ass-two.ass";
	/** Script info and styles, no [Events] lines (also used by calls/ass.calls). */
	static final String NO_EVENTS = "/tmp/plezy-ass-empty.ass";
	private static final String HEADER = "[Script Info]\nScriptType: v4.00+\n\n[V4+ Styles]\n"
			+ "Format: Name, Fontname, Fontsize\nStyle: Default,Arial,20\n\n";
	private PlezyActivity activity;
	private DartSide dart;

	@Before
	public void start() throws Exception {
		Files.write(Paths.get(TWO_EVENTS), (HEADER + "[Events]\nFormat: Layer, Start, End, Style, Text\n"
				+ "Dialogue: 0,0:00:01.00,0:00:03.00,Default,First\n"
				+ "Dialogue: 0,0:00:05.50,0:00:07.00,Default,Second\n").getBytes(StandardCharsets.UTF_8));
		Files.write(Paths.get(NO_EVENTS), HEADER.getBytes(StandardCharsets.UTF_8));
		activity = Robolectric.buildActivity(PlezyActivity.class).setup().get();
		dart = new DartSide(activity.getFlutterEngine(), line -> { });
	}

	private String call(String method, String json) {
		String reply = dart.call(EXO, method, json != null ? DartSide.parseJson(json) : null);
		return reply.substring(reply.indexOf(" -> ") + 4);
	}

	private MapViewHost host() {
		for (FlutterPlugin plugin : activity.getFlutterEngine().plugins) {
			if (plugin instanceof ExoPlayerPlugin) {
				return ((ExoPlayerPlugin) plugin).session.exoHost;
			}
		}
		return null;
	}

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
		assertEquals("success null", call("seek", "{\"position\":4000}"));
		MapViewHost host = host();
		// The overlay is joined: the stats carry its counters.
		assertTrue(call("getStats", null).contains("\"subSwapCount\":0"));
		AssTrack track = host.frameSource.track;
		assertNotNull(track);
		// Font size 57 is 1.5 times the default 38.
		assertEquals("success null", call("setSubtitleStyle", "{\"fontSize\":57}"));
		AssRender render = host.frameSource.assRender;
		assertEquals(1.5f, ShadowAssRender.state(render.nativeHandle).fontScale, 0.001f);
		assertEquals("success null", call("dispose", null));
		assertNull(host.frameSource.assRender);
		assertTrue(track.closed && render.released);
	}

	@Test
	public void assFileWithoutEventsOrMissingIsHandled() {
		assertEquals("success true", call("initialize", "{\"token\":7}"));
		// A missing file is logged and nothing is shown.
		assertEquals("success null", call("addSubtitle", "{\"url\":\"file:///tmp/plezy-no-such.ass\",\"select\":false}"));
		assertNull(host().frameSource.track);
		assertFalse(call("getStats", null).contains("subSwapCount"));
		// A file with no events is still loaded as a track, and the overlay is set up.
		assertEquals("success null", call("addSubtitle", "{\"url\":\"file://" + NO_EVENTS + "\",\"select\":false}"));
		assertNotNull(host().frameSource.track);
		assertTrue(call("getStats", null).contains("\"subSwapCount\":0"));
	}
}
