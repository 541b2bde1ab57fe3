package unnamed;

/** Serializer of a set-like collection, by its element serializer. */
public final class CollectionCodec {
	/**
	 * Holds only the element serializer; no collection state is kept.
	 */
	public final Object elementSerializer;

	public CollectionCodec(Object elementSerializer) {
		this.elementSerializer = elementSerializer;
	}
}
