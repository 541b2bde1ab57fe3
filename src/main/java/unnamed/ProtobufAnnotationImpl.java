/*
 * A runtime instance of the TimeRange annotation interface that carries a tag, with intEncoding
 * fixed to ProtoIntEncoding.DEFAULT. equals accepts any TimeRange with the same tag and DEFAULT
 * encoding, so it can equal other implementations of that annotation. annotationType reports
 * TimeRange.
 */
package unnamed;

public final class ProtobufAnnotationImpl implements TimeRange {
    public final int tag;

    public ProtobufAnnotationImpl(int tag) {
        this.tag = tag;
    }

    @Override // java.lang.annotation.Annotation
    public final Class annotationType() {
        return TimeRange.class;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeRange)) {
            return false;
        }
        TimeRange timeRange = (TimeRange) obj;
        return this.tag == timeRange.tag() && ProtoIntEncoding.DEFAULT.equals(timeRange.intEncoding());
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // XORs the tag and the encoding hash with fixed constants and adds the two terms; tag 1
        // gives 0xde0d67 as the first term.
        return (this.tag ^ 0xde0d66) + (ProtoIntEncoding.DEFAULT.hashCode() ^ 0x79ad669e);
    }

    @Override
    public final ProtoIntEncoding intEncoding() {
        return ProtoIntEncoding.DEFAULT;
    }

    @Override
    public final int tag() {
        return this.tag;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Uses the annotation's name in the text instead of this class's name, with intEncoding
        // always DEFAULT.
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + ProtoIntEncoding.DEFAULT + ')';
    }
}
