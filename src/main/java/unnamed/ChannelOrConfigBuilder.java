package unnamed;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * A basic message channel: each message from Dart is decoded with the codec and given to the
 * handler, whose reply is encoded back.
 */
public final class ChannelOrConfigBuilder {
    /** Handles one decoded message and replies once. */
    public interface MessageHandler {
        void onMessage(Object message, Reply reply);
    }

    /** The reply to one message. */
    public interface Reply {
        void reply(Object value);
    }

    public BinaryMessenger messenger;
    public String name;
    public ChannelCodec codec;

    public ChannelOrConfigBuilder(BinaryMessenger messenger, String name, ChannelCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /** Sets the handler of messages from Dart; null removes it. */
    public void setHandler(MessageHandler handler) {
        if (handler == null) {
            // A null handler unregisters the channel name with the messenger.
            messenger.setMessageHandler(name, null);
            return;
        }
        messenger.setMessageHandler(name, (message, reply) -> {
            try {
                // The reply is encoded with the same codec the message was decoded with; the
                // handler must reply once.
                handler.onMessage(codec.decodeMessage(message), value -> reply.reply(codec.encodeMessage(value)));
            } catch (RuntimeException e) {
                android.util.Log.e("BasicMessageChannel#" + name, "Failed to handle message", e);
                reply.reply(null);
            }
        });
    }
}
