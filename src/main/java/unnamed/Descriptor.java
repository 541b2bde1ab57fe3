package unnamed;

/** Describes a serialized structure: its kind and the names of its elements. */
public interface Descriptor {
    Object getKind();

    String getElementName(int index);
}
