/*
 * Builds one MapEntryMetadata at class initialization and shares it through schema, so every
 * reader gets the same instance.
 */
package unnamed;

public abstract class DefaultProtoSchema {
    public static final MapEntryMetadata schema;

    static {
        // String keys, bytes values, empty default value.
        StringFieldType stringType = FieldType.STRING;
        BytesFieldType bytesType = FieldType.BYTES;
        ByteString emptyValue = ByteString.EMPTY;
        MapEntryMetadata metadata = new MapEntryMetadata(stringType, bytesType, emptyValue);
        schema = metadata;
    }
}
