package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.List;

/**
 * Describes the shape of a serialized value: its name, kind and elements.
 */
public interface SerialDescriptor {
    String getSerialName();

    /** Same as getSerialName. */
    default String getName() {
        return getSerialName();
    }

    Object getKind();

    /** Same as getKind. */
    default Object getValue() {
        return getKind();
    }

    int getElementsCount();

    /** Same as getElementsCount. */
    default int getCount() {
        return getElementsCount();
    }

    /**
     * Index runs from 0 to getElementsCount() - 1.
     */
    String getElementName(int index);

    /** The descriptor of the element at index. */
    SerialDescriptor getElement(int index);

    default List<Annotation> getElementAnnotations(int index) {
        // By default no element has annotations; implementations override this to report them.
        return Collections.emptyList();
    }
}
