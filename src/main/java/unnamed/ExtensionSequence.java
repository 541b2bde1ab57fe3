package unnamed;

import java.util.Arrays;

/**
 * Always ordered, because the constructor sets ordered to true.
 */
public final class ExtensionSequence extends AbstractSequence {
    public final boolean ordered;

    public ExtensionSequence(String str, DiffuseSession2 diffuseSession2) {
        super(str, diffuseSession2, 1);
        this.ordered = true;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to an ExtensionSequence that has the same name, is ordered, has equal element
        // descriptors and the same count, and matches element names and values at every index.
        if (this != obj) {
            if (obj instanceof ExtensionSequence) {
                SerialDescriptor descriptor = (SerialDescriptor) obj;
                if (this.name.equals(descriptor.getName())) {
                    ExtensionSequence extensionSequence = (ExtensionSequence) obj;
                    if (extensionSequence.ordered && Arrays.equals((SerialDescriptor[]) this.elements.getValue(), (SerialDescriptor[]) extensionSequence.elements.getValue()) && descriptor.getCount() == this.count) {
                        for (int i = 0; i < this.count; i++) {
                            if (!ObjectUtils.equals(getElement(i).getName(), descriptor.getElement(i).getName()) || !ObjectUtils.equals(getElement(i).getValue(), descriptor.getElement(i).getValue())) {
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
    public final boolean isOrdered() {
        return this.ordered;
    }

    @Override
    public final int hashCode() {
        // Hash is super.hashCode() times 31.
        return super.hashCode() * 31;
    }
}
