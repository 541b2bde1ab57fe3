/*
 * Checks the engine's restoration and spell-check channels through DartSide on a set-up activity,
 * comparing whole reply lines including their channel and method prefix.
 */
package com.beldevex.plezy;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The engine's restoration and spell-check channels, answered by the tree's handlers. */
@RunWith(RobolectricTestRunner.class)
public class EmbeddingChannelsTest {
	private DartSide dart;

	@Before
	public void start() {
		dart = new DartSide(Robolectric.buildActivity(PlezyActivity.class).setup().get().getFlutterEngine(), line -> { });
	}

	@Test
	public void restorationDataIsKeptAndReturned() {
		assertEquals("flutter/restoration get -> success {\"data\":null,\"enabled\":true}", dart.call("flutter/restoration", "get", null));
		// put takes the raw bytes as its argument; the following get returns them under data, and
		// enabled stays true.
		assertEquals("flutter/restoration put -> success null", dart.call("flutter/restoration", "put", new byte[]{1, 2, 3}));
		assertEquals("flutter/restoration get -> success {\"data\":{\"$bytes\":[1,2,3]},\"enabled\":true}", dart.call("flutter/restoration", "get", null));
		// The channel answers only get and put, so clear is not implemented.
		assertEquals("flutter/restoration clear -> notImplemented", dart.call("flutter/restoration", "clear", null));
	}

	@Test
	public void spellCheckWithoutSystemServiceIsAnError() {
		// Without a spell checker service the call ends in an error reply whose code is "error"
		// and whose details are null; other methods on this channel are not implemented.
		assertEquals("flutter/spellcheck SpellCheck.initiateSpellCheck -> error error No spell checker service is available. null",
				dart.call("flutter/spellcheck", "SpellCheck.initiateSpellCheck", DartSide.parseJson("[\"en-US\", \"Helo\"]")));
		assertEquals("flutter/spellcheck SpellCheck.other -> notImplemented", dart.call("flutter/spellcheck", "SpellCheck.other", null));
	}
}
