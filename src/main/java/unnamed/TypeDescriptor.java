package unnamed;

/** Descriptor of a type parameter of a serial descriptor. */
public interface TypeDescriptor {
}
