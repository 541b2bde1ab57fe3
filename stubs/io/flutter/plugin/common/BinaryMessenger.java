// Stand-in for the Flutter engine (not in this repository): the messenger between the app and
// the Dart side, one handler per channel name.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {
	interface BinaryReply {
		void reply(ByteBuffer reply);
	}

	interface BinaryMessageHandler {
		void onMessage(ByteBuffer message, BinaryReply reply);
	}

	void send(String channel, ByteBuffer message, BinaryReply callback);

	void setMessageHandler(String channel, BinaryMessageHandler handler);
}
