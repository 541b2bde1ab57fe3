package unnamed;

/** Fallback encoder for a type that has no encoder: it fails. */
public final class DefaultObjectEncoder implements ObjectEncoder {
    @Override
    public void encode(Object value, Object context) {
        throw new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }
}
