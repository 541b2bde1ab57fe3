/*
 * Builds, at class load, a fixed lookup from seven record classes to their encoder singletons.
 */
package unnamed;

import java.util.HashMap;

public abstract class ConverterRegistry2 {
    public static final ContextHolder converters;

    static {
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        hashMap.put(ConverterRegistry2.class, ConverterRegistry2Encoder.INSTANCE);
        hashMap2.remove(ConverterRegistry2.class);
        hashMap.put(ResultBundle.class, ResultBundleEncoder.INSTANCE);
        hashMap2.remove(ResultBundle.class);
        hashMap.put(TimeSpan.class, TimeRangeEncoder.INSTANCE);
        hashMap2.remove(TimeSpan.class);
        hashMap.put(EncodedRecord.class, EncodedRecordEncoder.INSTANCE);
        hashMap2.remove(EncodedRecord.class);
        hashMap.put(RecordHeader.class, RecordHeaderEncoder.INSTANCE);
        hashMap2.remove(RecordHeader.class);
        hashMap.put(RecordDetails.class, RecordDetailsEncoder.INSTANCE);
        hashMap2.remove(RecordDetails.class);
        hashMap.put(CacheStats.class, CacheStatsEncoder.INSTANCE);
        hashMap2.remove(CacheStats.class);
        // Each class is put into the first map and removed from the second, so no class sits in
        // both. Copies of both maps are handed to the ContextHolder along with 10, so later
        // changes to the local maps cannot reach it.
        converters = new ContextHolder(new HashMap(hashMap), 10, new HashMap(hashMap2));
    }
}
