// Stand-in for the Flutter engine (not in this repository): a named method channel on a
// messenger, coded with the tree's own method codec.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

import unnamed.MethodCallCodec;
import unnamed.MethodCodec;
import unnamed.PlatformException;

public class MethodChannel {
	public interface Result extends a {
	}

	public interface MethodCallHandler extends d {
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
	public void b(d handler) {
		messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
			MethodCall call = codec.decodeMethodCall(message);
			handler.onMethodCall(call, new Result() {
				@Override
				public void a() {
					reply.reply(null);
				}

				@Override
				public void b(Object details, String code, String message) {
					reply.reply(codec.encodeErrorEnvelopeWithStacktrace(details, code, message));
				}

				@Override
				public void c(Object value) {
					reply.reply(codec.encodeSuccessEnvelope(value));
				}
			});
		});
	}

	public void invokeMethod(String method, Object arguments) {
		invokeMethod(method, arguments, null);
	}

	/** Sends a call to Dart; its reply, if any, goes to callback. */
	public void invokeMethod(String method, Object arguments, a callback) {
		messenger.send(name, codec.encodeMethodCall(new MethodCall(method, arguments)), callback == null ? null : reply -> {
			if (reply == null) {
				callback.a();
				return;
			}
			try {
				callback.c(codec.decodeEnvelope(reply));
			} catch (PlatformException e) {
				callback.b(e.details, e.code, e.getMessage());
			}
		});
	}
}
