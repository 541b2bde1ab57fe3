// Stand-in for the Flutter engine (not in this repository): a named method channel on a
// messenger, coded with the tree's own method codec.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

import unnamed.MethodCallCodec;
import unnamed.MethodCodec;
import unnamed.PlatformException;

public class MethodChannel {
	public interface Result {
		/** The method is not implemented. */
		void notImplemented();

		/** The call failed with an error code, message and details. */
		void error(String code, String message, Object details);

		/** The call succeeded with this value. */
		void success(Object result);
	}

	public interface MethodCallHandler {
		void onMethodCall(MethodCall call, Result result);
	}

	public final BinaryMessenger messenger;
	public final String name;
	public final MethodCodec codec;

	public MethodChannel(BinaryMessenger messenger, String name) {
		this(messenger, name, MethodCallCodec.INSTANCE);
	}

	public MethodChannel(BinaryMessenger messenger, String name, MethodCodec codec) {
		this.messenger = messenger;
		this.name = name;
		this.codec = codec;
	}

	/** Sets the handler of calls from Dart; null removes it. */
	public void setMethodCallHandler(MethodCallHandler handler) {
		messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
			MethodCall call = codec.decodeMethodCall(message);
			// A RuntimeException from the handler propagates here, unlike Flutter's channel, which
			// catches it and replies with an "error" envelope.
			handler.onMethodCall(call, new Result() {
				@Override
				public void notImplemented() {
					reply.reply(null);
				}

				@Override
				public void error(String code, String message, Object details) {
					reply.reply(codec.encodeErrorEnvelope(code, message, details));
				}

				@Override
				public void success(Object value) {
					reply.reply(codec.encodeSuccessEnvelope(value));
				}
			});
		});
	}

	public void invokeMethod(String method, Object arguments) {
		invokeMethod(method, arguments, null);
	}

	/** Sends a call to Dart; its reply, if any, goes to callback. */
	public void invokeMethod(String method, Object arguments, Result callback) {
		messenger.send(name, codec.encodeMethodCall(new MethodCall(method, arguments)), callback == null ? null : reply -> {
			if (reply == null) {
				callback.notImplemented();
				return;
			}
			try {
				callback.success(codec.decodeEnvelope(reply));
			} catch (PlatformException e) {
				callback.error(e.code, e.getMessage(), e.details);
			}
		});
	}
}
