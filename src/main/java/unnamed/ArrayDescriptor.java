/*
 * Describes a primitive array to kotlinx.serialization as LIST kind with one element slot. Element
 * names are decimal indices, any index yields the same element descriptor, and no element is
 * optional or annotated.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;

/**
 * Descriptor of a primitive array: a list named after its element ("kotlin.IntArray") whose
 * elements are all described by the element descriptor.
 */
public final class ArrayDescriptor implements SerialDescriptor {
    public final SerialDescriptor elementDescriptor;
    private final String serialName;

    public ArrayDescriptor(SerialDescriptor elementDescriptor) {
        this.elementDescriptor = elementDescriptor;
        // An element serial name "kotlin.Int" gives "kotlin.IntArray".
        this.serialName = elementDescriptor.getSerialName() + "Array";
    }

    @Override
    public String getSerialName() {
        return this.serialName;
    }

    @Override
    public SerialKind getKind() {
        return StructureKind.LIST.INSTANCE;
    }

    @Override
    public int getElementsCount() {
        // Only one element slot is described, as list descriptors do.
        return 1;
    }

    @Override
    public String getElementName(int index) {
        return String.valueOf(index);
    }

    @Override
    public int getElementIndex(String name) {
        try {
            // "3" gives 3; a non-numeric name is reported as IllegalArgumentException instead of
            // NumberFormatException.
            return Integer.parseInt(name);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(name + " is not a valid list index");
        }
    }

    @Override
    public List<Annotation> getElementAnnotations(int index) {
        return Collections.emptyList();
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        // The index is not checked; every index returns the element descriptor.
        return this.elementDescriptor;
    }

    @Override
    public boolean isElementOptional(int index) {
        return false;
    }
}
