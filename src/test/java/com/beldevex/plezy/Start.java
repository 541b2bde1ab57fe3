package com.beldevex.plezy;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the main activity and plays the Dart side from the calls file named by
 * -Dcalls, one line of output a reply or message to Dart.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		PlezyActivity activity = Robolectric.buildActivity(PlezyActivity.class).setup().get();
		DartSide dart = new DartSide(activity.getFlutterEngine(), System.out::println);
		// Every line of the file named by -Dcalls is played in order.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
			dart.play(line);
		}
		// Flushed so that all printed lines are out before the test ends.
		System.out.flush();
	}
}
