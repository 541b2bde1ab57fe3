/*
 * Answers kotlinx.serialization descriptor queries from stored fields and resolves element names
 * and indices through the builder's elementNames list. Annotations are always empty, no element is
 * optional, and element descriptors are never available.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.List;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;

/**
 * A serial descriptor made by a builder: name, kind, element count, type parameters, and the
 * builder's element names.
 */
public final class BuiltDescriptor implements SerialDescriptor {
	public final String serialName;
	public final SerialKind kind;
	public final int elementsCount;
	public final List typeParameters;
	public final WorkStorage builder;

	public BuiltDescriptor(String serialName, SerialKind kind, int elementsCount, List typeParameters, WorkStorage builder) {
		this.serialName = serialName;
		this.kind = kind;
		this.elementsCount = elementsCount;
		this.typeParameters = typeParameters;
		this.builder = builder;
	}

	@Override
	public String getSerialName() {
		return this.serialName;
	}

	@Override
	public SerialKind getKind() {
		return this.kind;
	}

	@Override
	public int getElementsCount() {
		return this.elementsCount;
	}

	@Override
	public String getElementName(int index) {
		// The builder's list is read by position, so an index outside it throws from the list
		// itself rather than from a check here.
		return (String) this.builder.elementNames.get(index);
	}

	@Override
	public int getElementIndex(String name) {
		int index = this.builder.elementNames.indexOf(name);
		// An unknown name yields -3 rather than indexOf's -1; for example, with names [a, b], "b"
		// gives 1 and "c" gives -3.
		return index >= 0 ? index : -3;
	}

	@Override
	public List<Annotation> getElementAnnotations(int index) {
		return Collections.emptyList();
	}

	@Override
	public SerialDescriptor getElementDescriptor(int index) {
		// Every index throws, so callers that walk element descriptors cannot use this descriptor.
		throw new IndexOutOfBoundsException("Descriptor " + this.serialName + " holds no element descriptors");
	}

	@Override
	public boolean isElementOptional(int index) {
		return false;
	}

	@Override
	public String toString() {
		return this.serialName;
	}
}
