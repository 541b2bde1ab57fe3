// Stand-in for the Flutter engine (not in this repository): the engine's native interface. Replies to
// Dart's messages come back through it by reply id; display metrics and semantics are recorded.
package io.flutter.embedding.engine;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class FlutterJNI {
	public final Map<Integer, BinaryMessenger.BinaryReply> pendingReplies = new ConcurrentHashMap<>();
	public final AtomicInteger nextReplyId = new AtomicInteger(1);
	public float displayWidth;
	public float displayHeight;
	public float displayDensity;
	public boolean semanticsEnabled;

	/** Keeps Dart's reply callback until the app answers under the returned id. */
	public int registerReply(BinaryMessenger.BinaryReply reply) {
		int id = nextReplyId.getAndIncrement();
		pendingReplies.put(id, reply);
		return id;
	}

	/**
	 * No main-thread check here, unlike Flutter's FlutterJNI, which throws when called off the
	 * main thread.
	 */
	public void invokePlatformMessageResponseCallback(int replyId, ByteBuffer reply, int position) {
		BinaryMessenger.BinaryReply callback = pendingReplies.remove(replyId);
		if (callback != null) {
			ByteBuffer copy = reply.duplicate();
			copy.position(0).limit(position);
			ByteBuffer out = ByteBuffer.allocateDirect(position);
			out.put(copy);
			out.rewind();
			callback.reply(out);
		}
	}

	public void invokePlatformMessageEmptyResponseCallback(int replyId) {
		BinaryMessenger.BinaryReply callback = pendingReplies.remove(replyId);
		if (callback != null) {
			callback.reply(null);
		}
	}

	public void updateDisplayMetrics(int displayId, float width, float height, float density) {
		displayWidth = width;
		displayHeight = height;
		displayDensity = density;
	}

	public void prefetchDefaultFontManager() {
	}

	public void setSemanticsEnabled(boolean enabled) {
		semanticsEnabled = enabled;
	}
}
