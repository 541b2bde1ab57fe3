/*
 * Plays Dart's end of the engine's messenger for tests. call and message encode a request, hand it
 * to the engine with sendFromDart, then pump the Robolectric main looper until the reply arrives.
 * The constructor's listener records each message the app sends to Dart in received and passes it
 * to out. Replies and incoming messages become single lines through toJson, and parseJson turns
 * JSON text from tests or calls files into the Java values the codecs write. Each pump also runs
 * showSurfaces, so surface views get and lose surfaces as a display would, while idle moves the
 * looper clock along with the wall clock.
 */
package com.beldevex.plezy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import unnamed.MethodCallCodec;
import unnamed.PlatformException;
import unnamed.ValueCodec;

/**
 * Plays the Dart side of the engine's messenger: sends method calls and basic messages to the
 * app's channels and turns each reply, and each message the app sends to Dart, into one line.
 */
public final class DartSide {
	/**
	 * The standard codec, plus a Pigeon class written as {"$type": 129, "fields": [...]}: its
	 * type byte, then its fields as a list.
	 */
	public static final ValueCodec CODEC = new ValueCodec() {
		@Override
		public void writeValue(unnamed.ByteArrayWriter out, Object value) {
			// A map with a $type key is written as that type byte followed by its fields value;
			// e.g. {"$type":129,"fields":[1]} becomes byte 129 and then the list [1].
			if (value instanceof Map && ((Map<?, ?>) value).containsKey("$type")) {
				out.write(((Number) ((Map<?, ?>) value).get("$type")).intValue());
				super.writeValue(out, ((Map<?, ?>) value).get("fields"));
			} else {
				super.writeValue(out, value);
			}
		}

		@Override
		public Object readValueOfType(byte type, ByteBuffer buffer) {
			// Type bytes below 128 belong to the standard codec; 128 and above are read back as
			// the $type/fields map that writeValue accepts, masked to unsigned so that 129 is not
			// read as -127.
			if ((type & 0xff) < 128) {
				return super.readValueOfType(type, buffer);
			}
			Map<String, Object> typed = new LinkedHashMap<>();
			typed.put("$type", type & 0xff);
			typed.put("fields", readValue(buffer));
			return typed;
		}
	};

	public final FlutterEngine engine;
	public final Consumer<String> out;
	/**
	 * Every line received from the app, in arrival order; the listener and its readers lock the
	 * list itself when touching it.
	 */
	public final List<String> received = new ArrayList<>();
	/**
	 * How long send pumps the looper for a reply before it gives up with "no reply".
	 */
	public long replyTimeoutMs = 5000;
	/** The surface views that the display has given a surface. */
	private final Set<View> shown = new HashSet<>();

	public DartSide(FlutterEngine engine, Consumer<String> out) {
		this.engine = engine;
		this.out = out;
		// Replaces the engine's Dart listener. Each message is logged as "<- channel decoded", and
		// any reply callback is answered with null so the app's sender is not left waiting.
		engine.dartListener = (channel, message, reply) -> {
			String line = "<- " + channel + " " + decodeIncoming(message);
			synchronized (received) {
				received.add(line);
			}
			out.accept(line);
			if (reply != null) {
				reply.reply(null);
			}
		};
	}

	/** Runs one line of a calls file; blank lines and comments do nothing. */
	public void play(String line) {
		line = line.trim();
		if (line.isEmpty() || line.startsWith("#")) {
			return;
		}
		// Splits into at most three parts so JSON arguments containing spaces stay whole: "wait
		// 200", "message <channel> [json]" or "<channel> <method> [json]".
		String[] parts = line.split("\\s+", 3);
		if (parts[0].equals("wait")) {
			idle(Long.parseLong(parts[1]));
		} else if (parts[0].equals("message")) {
			out.accept(message(parts[1], parts.length > 2 ? parseJson(parts[2]) : null));
		} else {
			out.accept(call(parts[0], parts[1], parts.length > 2 ? parseJson(parts[2]) : null));
		}
	}

	/** Sends a method call and waits for its reply: "<channel> <method> -> ...". */
	public String call(String channel, String method, Object arguments) {
		ByteBuffer message = MethodCallCodec.INSTANCE.encodeMethodCall(new MethodCall(method, arguments));
		// A null reply is reported as notImplemented, and a decoded error envelope becomes "error
		// code message details".
		return channel + " " + method + " -> " + send(channel, message, reply -> {
			if (reply == null) {
				return "notImplemented";
			}
			try {
				return "success " + toJson(MethodCallCodec.INSTANCE.decodeEnvelope(reply));
			} catch (PlatformException e) {
				return "error " + e.code + " " + e.getMessage() + " " + toJson(e.details);
			}
		});
	}

	/** Sends a basic message coded with the standard codec: "message <channel> -> <reply>". */
	public String message(String channel, Object value) {
		return "message " + channel + " -> " + send(channel, CODEC.encodeMessage(value),
				reply -> toJson(CODEC.decodeMessage(reply)));
	}

	private String send(String channel, ByteBuffer message, java.util.function.Function<ByteBuffer, String> decode) {
		// The reply can be written from another thread than the polling loop, so the one-slot
		// array is written and read under its own lock.
		String[] answer = new String[1];
		boolean handled = engine.sendFromDart(channel, message, reply -> {
			if (reply != null) {
				// Rewinds so that decoding starts at the first byte, whatever position the reply
				// buffer was left at.
				reply.rewind();
			}
			synchronized (answer) {
				answer[0] = decode.apply(reply);
			}
		});
		// When sendFromDart reports the message as unhandled, no reply is awaited.
		if (!handled) {
			return "notImplemented";
		}
		// Wall-clock deadline: each round runs the looper's due tasks, gives laid-out surface
		// views their surfaces, checks for the answer and sleeps 5 ms, so answers posted from
		// background threads are also picked up.
		long end = System.currentTimeMillis() + replyTimeoutMs;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			showSurfaces();
			synchronized (answer) {
				if (answer[0] != null) {
					return answer[0];
				}
			}
			sleep(5);
		}
		return "no reply";
	}

	/** Lets the main looper, its clock and background work run for ms milliseconds. */
	public void idle(long ms) {
		long start = System.currentTimeMillis();
		long ran = 0;
		// Advances the looper clock by exactly the wall time elapsed since the previous round, so
		// looper time tracks real time; e.g. rounds at 0, 6 and 12 ms advance it by 0, 6 and 6 ms.
		// The do-while always runs at least one round, even for idle(0).
		do {
			long now = System.currentTimeMillis() - start;
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - ran));
			ran = now;
			showSurfaces();
			sleep(5);
		} while (System.currentTimeMillis() - start < ms);
	}

	/**
	 * The display's part: each surface view laid out in the activity's window gets its surface at its size, once,
	 * and loses it when it leaves the window.
	 */
	private void showSurfaces() {
		// Only the attached activity's window is scanned; without an activity binding, surfaces
		// are only withdrawn.
		Activity activity = engine.activityBinding != null ? engine.activityBinding.getActivity() : null;
		if (activity != null) {
			showSurfaces(activity.getWindow().getDecorView());
		}
		for (Iterator<View> it = shown.iterator(); it.hasNext(); ) {
			SurfaceView view = (SurfaceView) it.next();
			// A view that has left the window is forgotten and its holder's callbacks get
			// surfaceDestroyed, so if the view comes back it is given a new surface.
			if (!view.isAttachedToWindow()) {
				it.remove();
				for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
					callback.surfaceDestroyed(view.getHolder());
				}
			}
		}
	}

	private void showSurfaces(View view) {
		// shown.add lets each view get surfaceChanged only once, and only after layout has given
		// it a width; the view is given its own width and height.
		if (view instanceof SurfaceView && view.getWidth() > 0 && shown.add(view)) {
			shadowOf((SurfaceView) view).getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				showSurfaces(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Restores the interrupt flag rather than dropping it.
			Thread.currentThread().interrupt();
		}
	}

	private static String decodeIncoming(ByteBuffer message) {
		if (message == null) {
			return "null";
		}
		// Decodes from a rewound copy so the message's own position is untouched; each attempt
		// takes a fresh duplicate, because a failed decode may have moved the position.
		ByteBuffer copy = message.duplicate();
		copy.rewind();
		try {
			// Decoding is tried in order: a method call from the app, then a reply envelope
			// (logged as event, or as error), then a plain standard-codec message, and finally
			// only the byte count.
			MethodCall call = MethodCallCodec.INSTANCE.decodeMethodCall(copy.duplicate());
			if (call != null) {
				return call.method + " " + toJson(call.arguments);
			}
		} catch (RuntimeException e) {
		}
		try {
			return "event " + toJson(MethodCallCodec.INSTANCE.decodeEnvelope(copy.duplicate()));
		} catch (PlatformException e) {
			return "error " + e.code + " " + e.getMessage() + " " + toJson(e.details);
		} catch (RuntimeException e) {
		}
		try {
			return "message " + toJson(CODEC.decodeMessage(copy.duplicate()));
		} catch (RuntimeException e) {
			return "bytes " + copy.remaining();
		}
	}

	/** JSON text to maps, lists, strings, numbers (int when it fits), booleans, null and {"$bytes": [...]} byte arrays. */
	public static Object parseJson(String text) {
		try {
			return fromJson(new JSONTokener(text).nextValue());
		} catch (org.json.JSONException e) {
			throw new IllegalArgumentException("Bad JSON: " + text, e);
		}
	}

	private static Object fromJson(Object value) throws org.json.JSONException {
		if (value == JSONObject.NULL) {
			return null;
		}
		// An object with a $bytes key becomes a byte array, with each element cast to byte so 255
		// becomes -1; any other keys in that object are ignored.
		if (value instanceof JSONObject && ((JSONObject) value).has("$bytes")) {
			JSONArray array = ((JSONObject) value).getJSONArray("$bytes");
			byte[] bytes = new byte[array.length()];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = (byte) array.getInt(i);
			}
			return bytes;
		}
		if (value instanceof JSONObject) {
			JSONObject object = (JSONObject) value;
			Map<String, Object> map = new LinkedHashMap<>();
			for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
				String key = keys.next();
				map.put(key, fromJson(object.get(key)));
			}
			return map;
		}
		if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			List<Object> list = new ArrayList<>();
			for (int i = 0; i < array.length(); i++) {
				list.add(fromJson(array.get(i)));
			}
			return list;
		}
		// A Long that fits in an int is narrowed to Integer so the codec writes it as an int;
		// 5000000000 stays a Long.
		if (value instanceof Long && (Long) value == ((Long) value).intValue()) {
			return ((Long) value).intValue();
		}
		return value;
	}

	/** A value as JSON; byte arrays as {"$bytes": [...]} (or their length past 64), map keys in their own order. */
	public static String toJson(Object value) {
		if (value == null) {
			return "null";
		}
		if (value instanceof Map) {
			StringBuilder sb = new StringBuilder("{");
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				// The builder holds only "{" before the first entry, so a comma goes before every
				// later entry.
				if (sb.length() > 1) {
					sb.append(',');
				}
				sb.append(JSONObject.quote(String.valueOf(entry.getKey()))).append(':').append(toJson(entry.getValue()));
			}
			return sb.append('}').toString();
		}
		if (value instanceof List) {
			StringBuilder sb = new StringBuilder("[");
			for (Object item : (List<?>) value) {
				if (sb.length() > 1) {
					sb.append(',');
				}
				sb.append(toJson(item));
			}
			return sb.append(']').toString();
		}
		if (value instanceof byte[]) {
			byte[] bytes = (byte[]) value;
			// Arrays over 64 bytes become a quoted length such as "<100 bytes>"; shorter ones are
			// listed as signed numbers.
			if (bytes.length > 64) {
				return "\"<" + bytes.length + " bytes>\"";
			}
			StringBuilder sb = new StringBuilder("{\"$bytes\":[");
			for (int i = 0; i < bytes.length; i++) {
				sb.append(i > 0 ? "," : "").append(bytes[i]);
			}
			return sb.append("]}").toString();
		}
		if (value instanceof String) {
			return JSONObject.quote((String) value);
		}
		// Numbers, booleans and any other values use String.valueOf, so a double prints as 60.0.
		return String.valueOf(value);
	}
}
