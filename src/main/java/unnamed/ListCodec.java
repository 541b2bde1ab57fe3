package unnamed;

/** Serializer of a list, by its element serializer. */
public final class ListCodec {
	/**
	 * Stored as given, without a type or null check.
	 */
	public final Object elementSerializer;

	public ListCodec(Object elementSerializer) {
		this.elementSerializer = elementSerializer;
	}
}
