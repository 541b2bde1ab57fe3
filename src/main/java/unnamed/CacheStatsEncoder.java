/*
 * Writes CacheStats objects into an ObjectEncoderContext as two fields. The field descriptors are
 * built once when the class loads, and the shared INSTANCE needs no state of its own.
 */
package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class CacheStatsEncoder implements ObjectEncoder {
    public static final CacheStatsEncoder INSTANCE = new CacheStatsEncoder();
    public static final FieldDescriptor currentCacheSizeBytesDescriptor;
    public static final FieldDescriptor maxCacheSizeBytesDescriptor;

    static {
        // Each descriptor gets an unmodifiable copy of a map from TimeRange.class to a
        // ProtobufAnnotationImpl. The current size uses 1 and the maximum size uses 2.
        ProtobufAnnotationImpl builder = new ProtobufAnnotationImpl(1);
        HashMap map = new HashMap();
        map.put(TimeRange.class, builder);
        currentCacheSizeBytesDescriptor = new FieldDescriptor("currentCacheSizeBytes", Collections.unmodifiableMap(new HashMap(map)));
        ProtobufAnnotationImpl builder2 = new ProtobufAnnotationImpl(2);
        HashMap map2 = new HashMap();
        map2.put(TimeRange.class, builder2);
        maxCacheSizeBytesDescriptor = new FieldDescriptor("maxCacheSizeBytes", Collections.unmodifiableMap(new HashMap(map2)));
    }

    public CacheStatsEncoder() {
    }

    /**
     * Both arguments are cast without checks, so objects of the wrong type fail with
     * ClassCastException. The current size is written before the maximum.
     */
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        CacheStats cacheStats = (CacheStats) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(currentCacheSizeBytesDescriptor, cacheStats.currentCacheSizeBytes);
        objectEncoderContext.add(maxCacheSizeBytesDescriptor, cacheStats.maxCacheSizeBytes);
    }
}
