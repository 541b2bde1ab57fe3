/*
 * Sends a single reply for a platform message back through FlutterJNI, using the reply id given at
 * construction.
 */
package unnamed;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PlatformReplyHandler implements BinaryMessenger.BinaryReply {
	public final FlutterJNI jni;
    public final int replyId;
    public final AtomicBoolean replySubmitted = new AtomicBoolean(false);

    public PlatformReplyHandler(FlutterJNI flutterjni, int i)
    {
        jni = flutterjni;
        replyId = i;
    }

    @Override
    public final void reply(ByteBuffer bytebuffer)
    {
        // getAndSet lets exactly one call through, even across threads. Every later call hits the
        // illegal-state error.
        if(replySubmitted.getAndSet(true)) { 
        	io.sentry.ThrowHelper.illegalState("Reply already submitted");
        } else {
                int k = replyId;
                FlutterJNI flutterjni = jni;
                // A null buffer is sent as an empty response. Otherwise the buffer's position is
                // passed as the length, so the data must end at that position.
                if(bytebuffer == null)
                {
                    flutterjni.invokePlatformMessageEmptyResponseCallback(k);
                    return;
                }
                flutterjni.invokePlatformMessageResponseCallback(k, bytebuffer, bytebuffer.position());
        }
    }
}
