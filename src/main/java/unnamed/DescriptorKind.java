package unnamed;

/** Structure kind of a serial descriptor. */
public enum DescriptorKind {
	CLASS,
	OBJECT
}
