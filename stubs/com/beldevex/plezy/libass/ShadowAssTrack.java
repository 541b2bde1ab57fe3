// Stand-in for the libass JNI library (not in this repository): AssTrack's native methods under Robolectric.
// A track is the ASS text it was loaded with: its Dialogue events' start and end times.
package com.beldevex.plezy.libass;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(AssTrack.class)
public class ShadowAssTrack {
	static final AtomicLong nextHandle = new AtomicLong(1);
	/** Loaded tracks by handle: each event as {startMs, endMs}. */
	static final Map<Long, List<long[]>> tracks = new ConcurrentHashMap<>();

	@Implementation
	protected static long nativeAssTrackLoad(byte[] data, int size) {
		long handle = nextHandle.getAndIncrement();
		tracks.put(handle, parseEvents(new String(data, 0, size, StandardCharsets.UTF_8)));
		return handle;
	}

	@Implementation
	protected static long nativeAssTrackNextEventStart(long handle, long fromMs) {
		long best = -1;
		for (long[] event : events(handle)) {
			if (event[0] >= fromMs && (best < 0 || event[0] < best)) {
				best = event[0];
			}
		}
		return best;
	}

	@Implementation
	protected static long nativeAssTrackNextEventChange(long handle, long nowMs) {
		long best = -1;
		for (long[] event : events(handle)) {
			for (long time : event) {
				if (time > nowMs && (best < 0 || time < best)) {
					best = time;
				}
			}
		}
		return best;
	}

	@Implementation
	protected static void nativeAssTrackFree(long handle) {
		tracks.remove(handle);
	}

	/** The events of a track, none for an unknown handle. */
	public static List<long[]> events(long handle) {
		List<long[]> events = tracks.get(handle);
		return events == null ? new ArrayList<>() : events;
	}

	/** The Dialogue lines of the [Events] section, read by its Format line (Start and End as H:MM:SS.cc). */
	static List<long[]> parseEvents(String text) {
		List<long[]> events = new ArrayList<>();
		boolean inEvents = false;
		int startField = 1;
		int endField = 2;
		for (String raw : text.split("\r?\n")) {
			String line = raw.trim();
			if (line.startsWith("[")) {
				inEvents = line.equalsIgnoreCase("[Events]");
			} else if (inEvents && line.startsWith("Format:")) {
				String[] fields = line.substring(7).split(",");
				for (int i = 0; i < fields.length; i++) {
					if (fields[i].trim().equalsIgnoreCase("Start")) {
						startField = i;
					} else if (fields[i].trim().equalsIgnoreCase("End")) {
						endField = i;
					}
				}
			} else if (inEvents && line.startsWith("Dialogue:")) {
				String[] fields = line.substring(9).split(",", Math.max(startField, endField) + 2);
				try {
					events.add(new long[]{parseTime(fields[startField]), parseTime(fields[endField])});
				} catch (RuntimeException e) {
					// A line with a bad time is skipped, as libass does.
				}
			}
		}
		return events;
	}

	static long parseTime(String value) {
		String[] parts = value.trim().split(":");
		long hours = Long.parseLong(parts[0]);
		long minutes = Long.parseLong(parts[1]);
		String[] seconds = parts[2].split("\\.");
		long centis = seconds.length > 1 ? Long.parseLong((seconds[1] + "00").substring(0, 2)) : 0;
		return ((hours * 60 + minutes) * 60 + Long.parseLong(seconds[0])) * 1000 + centis * 10;
	}
}
