package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.TimeUnit;

/**
 * Reference to an AtlasRenderer getter: kind 1 the atlas slots (acquireSlots, the page writer),
 * other kinds rendererStateGeneration().
 */
public final class RendererSupplierRef implements LongSupplier, GenerationSupplier {
    /** Quads one slot's vertex buffer holds, at 192 bytes each. */
    public static final int MAX_QUADS = 4096;

    public final AtlasRenderer receiver;
    public final String name;
    public final int kind;

    public RendererSupplierRef(int arity, AtlasRenderer receiver, Class owner, String name, String signature, int flags, int kind) {
        this.receiver = receiver;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Any kind other than 1 returns the generation.
        return kind == 1 ? acquireSlots() : receiver.rendererStateGeneration();
    }

    /**
     * The atlas slots, made on first use once the GL thread has picked the atlas size (after a
     * second without it, the size for a small max texture size): per slot a staging buffer of one
     * atlas page and a vertex buffer.
     */
    public OpusPageWriter acquireSlots() {
        // Locking the receiver makes creation happen once, so concurrent callers get the same
        // slots.
        synchronized (receiver) {
            if (receiver.pageWriter == null) {
                boolean ready;
                try {
                    // Waits at most one second for the GL thread to pick the atlas size.
                    ready = receiver.dimsReady.await(1, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and treats the wait as timed out.
                    Thread.currentThread().interrupt();
                    ready = false;
                }
                if (!ready) {
                    // Passing 0 picks the size used for a small max texture size.
                    receiver.resolveAtlasDims(0);
                }
                OpusPageWriter slots = new OpusPageWriter(0);
                slots.sampleRate = receiver.atlasWidth;
                slots.flags = receiver.atlasHeight;
                StreamBuffer[] buffers = new StreamBuffer[receiver.bufferCount];
                for (int i = 0; i < buffers.length; i++) {
                    // The staging buffer is width*height bytes (1024x1024 gives 1,048,576); the
                    // vertex buffer is 4096*192 = 786,432 bytes.
                    buffers[i] = new StreamBuffer(i,
                            ByteBuffer.allocateDirect(slots.sampleRate * slots.flags).order(ByteOrder.nativeOrder()),
                            ByteBuffer.allocateDirect(MAX_QUADS * 192).order(ByteOrder.nativeOrder()), null);
                }
                slots.metadata = buffers;
                receiver.pageWriter = slots;
            }
            return receiver.pageWriter;
        }
    }
}
