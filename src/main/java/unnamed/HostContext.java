package unnamed;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;

import java.nio.ByteBuffer;

/**
 * An event channel on the messenger: Dart's "listen" and "cancel" calls reach the stream handler,
 * and the sink sends events to Dart as success envelopes.
 */
public final class HostContext {
    /** Gets Dart's listen and cancel. */
    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    /** Sends events of one stream to Dart. */
    public interface EventSink {
        void success(Object event);

        void error(String code, String message, Object details);

        void endOfStream();
    }

    /** The engine's native interface, for channels that talk to it directly. */
    public Object jniHandle;
    public final BinaryMessenger messenger;
    public final String name;
    public final MethodCodec codec;
    /**
     * The open stream's sink, or null. Each sink sends only while it is this value, so replacing
     * or clearing it silences older sinks.
     */
    public volatile EventSink activeSink;
    /** The audio output whose AudioTrack events an AudioTrackEventCallback forwards. */
    public Object target;
    /** The ExoPlayerEngine a PlaybackIntListener dispatches to. */
    public Object engine;

    public HostContext(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
        this.codec = MethodCallCodec.INSTANCE;
    }

    /** Sets the handler of Dart's listen and cancel; null removes it. */
    public void setStreamHandler(StreamHandler handler) {
        // Removing the handler also clears activeSink, so a sink still held elsewhere stops
        // sending.
        if (handler == null) {
            messenger.setMessageHandler(name, null);
            activeSink = null;
            return;
        }
        messenger.setMessageHandler(name, (message, reply) -> {
            MethodCall call = codec.decodeMethodCall(message);
            // A message that gives no call, and any method other than listen or cancel, get a null
            // reply rather than an error envelope.
            if (call == null) {
                reply.reply(null);
            } else if ("listen".equals(call.method)) {
                onListen(handler, call.arguments, reply);
            } else if ("cancel".equals(call.method)) {
                onCancel(handler, call.arguments, reply);
            } else {
                reply.reply(null);
            }
        });
    }

    private void onListen(StreamHandler handler, Object arguments, BinaryMessenger.BinaryReply reply) {
        EventSink sink = new Sink();
        if (activeSink != null) {
            // A new listen replaces the stream that is still open.
            handler.onCancel(null);
        }
        // Set before onListen so that events the handler sends during that call already go out.
        activeSink = sink;
        try {
            handler.onListen(arguments, sink);
            reply.reply(codec.encodeSuccessEnvelope(null));
        } catch (RuntimeException e) {
            // A listen that throws leaves no open stream, so the sink the handler got sends
            // nothing.
            activeSink = null;
            reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
        }
    }

    private void onCancel(StreamHandler handler, Object arguments, BinaryMessenger.BinaryReply reply) {
        if (activeSink == null) {
            reply.reply(codec.encodeErrorEnvelope("error", "No active stream to cancel", null));
            return;
        }
        // Cleared before onCancel so the old sink is already silent while the handler shuts down.
        activeSink = null;
        try {
            handler.onCancel(arguments);
            reply.reply(codec.encodeSuccessEnvelope(null));
        } catch (RuntimeException e) {
            reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
        }
    }

    /** A sink that sends only while it is the channel's open stream. */
    private final class Sink implements EventSink {
        @Override
        public void success(Object event) {
            if (activeSink != this) {
                return;
            }
            messenger.send(name, codec.encodeSuccessEnvelope(event), null);
        }

        @Override
        public void error(String code, String message, Object details) {
            if (activeSink != this) {
                return;
            }
            messenger.send(name, codec.encodeErrorEnvelope(code, message, details), null);
        }

        @Override
        public void endOfStream() {
            if (activeSink != this) {
                return;
            }
            // A null message on the channel tells Dart the stream has ended.
            messenger.send(name, (ByteBuffer) null, null);
        }
    }
}
