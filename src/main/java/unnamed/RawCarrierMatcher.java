/*
 * Reports whether the shared CodecSupport.descriptors list has an entry for this index whose order
 * is RAW_THEN_CARRIER, returning a boxed Boolean. A null or empty list gives false.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class RawCarrierMatcher implements Function0 {
    public final int index;

    public RawCarrierMatcher(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        List descriptors = CodecSupport.descriptors;
        boolean match = false;
        if(descriptors != null && !descriptors.isEmpty()) {
            Iterator iterator = descriptors.iterator();
            while(true) {
                boolean hasNext = iterator.hasNext();
                if(!hasNext) {
                    break;
                }
                Object object = iterator.next();
                TrackDescriptor descriptor = (TrackDescriptor)object;
                // An entry with the right index but another order does not end the scan: with
                // index 2 and entries (2, other) then (2, RAW_THEN_CARRIER), the second entry
                // gives true.
                if(descriptor.index == this.index) {
                    if(descriptor.order == PassthroughOrder.RAW_THEN_CARRIER) {
                        match = true;
                        return match;
                    }
                }
            }
        }
        return match;
    }
}
