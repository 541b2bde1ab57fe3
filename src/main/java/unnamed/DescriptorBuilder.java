/*
 * Acts as a class descriptor for kotlinx.serialization. The generated code calls addElement once
 * for each element, in order, up to count. Names and optional flags go into arrays indexed in that
 * order, and getElementIndex searches them. The element descriptors and the type-parameter
 * descriptors are built lazily from the serializer, on first request.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.internal.GeneratedSerializer;

/**
 * Descriptor of a class that a generated serializer writes: its elements are added by name in
 * order, and their descriptors come from the serializer's child serializers on first use.
 */
public class DescriptorBuilder implements SerialDescriptor {
    public final String name;
    public final int count;
    /** Descriptors of the type parameters, made on first use. */
    public final Lazy elements;
    /**
     * Descriptors from childSerializers(), indexed the same as names.
     */
    private final Lazy childDescriptors;
    private final String[] names;
    private final boolean[] optional;
    /**
     * Index of the last added element; -1 means none, so the first addElement writes index 0.
     */
    private int added = -1;

    public DescriptorBuilder(String name, GeneratedSerializer generatedSerializer, int count) {
        this.name = name;
        this.count = count;
        this.names = new String[count];
        this.optional = new boolean[count];
        // With PUBLICATION, threads that race on first use may each compute the array, but only
        // one result is kept.
        this.childDescriptors = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
                () -> descriptorsOf(generatedSerializer == null ? null : generatedSerializer.childSerializers()));
        this.elements = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION,
                () -> descriptorsOf(generatedSerializer == null ? null : generatedSerializer.typeParametersSerializers()));
    }

    /**
     * A null serializer array, including when no serializer was given, yields an empty array.
     */
    private static SerialDescriptor[] descriptorsOf(KSerializer[] serializers) {
        if (serializers == null) {
            return new SerialDescriptor[0];
        }
        SerialDescriptor[] descriptors = new SerialDescriptor[serializers.length];
        for (int i = 0; i < serializers.length; i++) {
            descriptors[i] = serializers[i].getDescriptor();
        }
        return descriptors;
    }

    /** Adds the next element under its name. */
    public final void addElement(String elementName, boolean isOptional) {
        // A call past count elements throws ArrayIndexOutOfBoundsException.
        this.added++;
        this.names[this.added] = elementName;
        this.optional[this.added] = isOptional;
    }

    @Override
    public String getSerialName() {
        return this.name;
    }

    @Override
    public SerialKind getKind() {
        return StructureKind.CLASS.INSTANCE;
    }

    @Override
    public final int getElementsCount() {
        return this.count;
    }

    @Override
    public String getElementName(int index) {
        // Null for an index whose element has not been added yet.
        return this.names[index];
    }

    @Override
    public int getElementIndex(String elementName) {
        // Linear search; a slot not yet added holds null and never matches, while a null
        // elementName throws NullPointerException.
        for (int i = 0; i < this.count; i++) {
            if (elementName.equals(this.names[i])) {
                return i;
            }
        }
        return CompositeDecoder.UNKNOWN_NAME;
    }

    @Override
    public List<Annotation> getElementAnnotations(int index) {
        return Collections.emptyList();
    }

    @Override
    public SerialDescriptor getElementDescriptor(int index) {
        // The first call builds all child descriptors; an index past their count throws.
        return ((SerialDescriptor[]) this.childDescriptors.getValue())[index];
    }

    @Override
    public boolean isElementOptional(int index) {
        return this.optional[index];
    }

    @Override
    public int hashCode() {
        // Combines the serial name with the element names in order, so the same names in a
        // different order give a different hash.
        return this.name.hashCode() * 31 + Arrays.hashCode(this.names);
    }
}
