package unnamed;

/** Element serializer of primitive values, shared. */
public final class PrimitiveCodec {
	/**
	 * The one shared instance; the private constructor allows no other.
	 */
	public static final PrimitiveCodec INSTANCE = new PrimitiveCodec();

	private PrimitiveCodec() {
	}
}
