/*
 * Builds a serial descriptor whose ordered flag is always true and is reported as isInline. equals
 * goes beyond the base class and compares names, element arrays, counts and each element's serial
 * name and kind. hashCode is the base hash times 31.
 */
package unnamed;

import java.util.Arrays;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;

public final class ExtensionSequence extends DescriptorBuilder {
    public final boolean ordered;

    public ExtensionSequence(String str, GeneratedSerializer diffuseSession2) {
        super(str, diffuseSession2, 1);
        this.ordered = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ExtensionSequence) {
                SerialDescriptor descriptor = (SerialDescriptor) obj;
                if (this.name.equals(descriptor.getSerialName())) {
                    ExtensionSequence extensionSequence = (ExtensionSequence) obj;
                    // The other descriptor must itself be ordered, hold element arrays equal by
                    // Arrays.equals and report the same element count as this.count.
                    if (extensionSequence.ordered && Arrays.equals((SerialDescriptor[]) this.elements.getValue(), (SerialDescriptor[]) extensionSequence.elements.getValue()) && descriptor.getElementsCount() == this.count) {
                        // Even when the arrays match, each index's serial name and kind must also
                        // match; the first mismatch returns false.
                        for (int i = 0; i < this.count; i++) {
                            if (!ObjectUtils.equals(getElementDescriptor(i).getSerialName(), descriptor.getElementDescriptor(i).getSerialName()) || !ObjectUtils.equals(getElementDescriptor(i).getKind(), descriptor.getElementDescriptor(i).getKind())) {
                                return false;
                            }
                        }
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final boolean isInline() {
        return this.ordered;
    }

    @Override
    public final int hashCode() {
        // Equal instances share the base hash, so multiplying by 31 keeps equal objects' hashes
        // equal.
        return super.hashCode() * 31;
    }
}
