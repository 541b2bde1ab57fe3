/*
 * Function-reference object that builds a new SemaphoreSegment from a numeric id and the previous
 * segment; CREATE_SEGMENT is the shared instance naming SemaphoreSegments.createSegment.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class SegmentFactory extends FunctionReference implements Function2 {
    public static final SegmentFactory CREATE_SEGMENT = new SegmentFactory(2, SemaphoreSegments.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public SegmentFactory(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The id may arrive as any boxed Number and is narrowed to long; a second argument that is
        // not a SemaphoreSegment fails the cast.
        long id = ((Number) obj).longValue();
        SemaphoreSegment previous = (SemaphoreSegment) obj2;
        int segmentSize = SemaphoreSegments.SEGMENT_SIZE;
        return new SemaphoreSegment(id, previous, 0);
    }
}
