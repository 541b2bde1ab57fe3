/*
 * Function-reference object that builds a new channel segment. Invoking it with a numeric id and
 * the previous segment creates a SegmentNode that is linked to that segment, uses its channel and
 * starts its count at zero.
 */
package unnamed;

import java.util.Objects;

import kotlin.jvm.functions.Function2;

public final class ChannelSegmentFactory extends FunctionReference implements Function2 {
    public static final ChannelSegmentFactory CREATE_SEGMENT = new ChannelSegmentFactory(2, ChannelFunctions.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        long id = ((Number) first).longValue();
        SegmentNode segment1 = (SegmentNode) second;
        SegmentNode segment = ChannelFunctions.SENTINEL;
        // Throws NullPointerException when the previous segment has no channel.
        return new SegmentNode(id, segment1, Objects.requireNonNull(segment1.channel), 0);
    }

    public ChannelSegmentFactory(int arity, Class cls, String name, String signature, int flags) {
        super(arity, cls, name, signature, flags);
    }
}
