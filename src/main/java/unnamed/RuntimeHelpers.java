package unnamed;

import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers called by generated serialization code.
 */
public final class RuntimeHelpers {
    private RuntimeHelpers() {
    }

    /** Throws for the fields of goldenMask missing from seen. */
    public static void throwMissingFields(int seen, int goldenMask, SerialDescriptor descriptor) {
        List<String> missing = new ArrayList<>();
        // Required fields not seen: goldenMask 0b101 with seen 0b001 leaves 0b100, element 2.
        int missingBits = goldenMask & ~seen;
        // Covers all 32 bits of the int, so only the first 32 elements can be reported.
        for (int i = 0; i < 32; i++) {
            if ((missingBits & 1) != 0) {
                missing.add(descriptor.getElementName(i));
            }
            missingBits >>>= 1;
        }
        throw new MissingFieldException(missing, descriptor.getSerialName());
    }

    /** The value of a completed job's state. */
    public static Object unboxState(Object state) {
        return state;
    }
}
