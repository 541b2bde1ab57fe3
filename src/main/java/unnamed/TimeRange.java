package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Protobuf field property: the field's tag and integer encoding. */
@Retention(RetentionPolicy.RUNTIME)
public @interface TimeRange {
    /**
     * The annotation is kept at runtime, so the tag can be read by reflection.
     */
    int tag();

    ProtoIntEncoding intEncoding() default ProtoIntEncoding.DEFAULT;
}
