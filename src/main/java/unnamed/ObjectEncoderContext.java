package unnamed;

import java.io.IOException;

/** Receives the named fields of an object being encoded. */
public interface ObjectEncoderContext {
    /**
     * Each add returns a context, so field writes can be chained.
     */
    ObjectEncoderContext add(FieldDescriptor field, long value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;
}
