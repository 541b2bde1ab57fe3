/*
 * At class load, builds two Integer.MAX_VALUE-capacity channels and launches two ChannelWorker
 * coroutines on an IO-dispatched scope; lastTimestamp is static state open to any caller.
 */
package unnamed;

public abstract class Channels {
    public static long lastTimestamp;
    public static final Channel incomingChannel;
    public static final Channel outgoingChannel;

    static {
        Scope scope = MathUtils.createScope(Dispatchers.IO);
        incomingChannel = ChannelFactory.create(Integer.MAX_VALUE, null, 6);
        outgoingChannel = ChannelFactory.create(Integer.MAX_VALUE, null, 6);
        CoroutineBuilders.launch(scope, null, null, new ChannelWorker(2, null, 19), 3);
        CoroutineBuilders.launch(scope, null, null, new ChannelWorker(2, null, 20), 3);
    }
}
