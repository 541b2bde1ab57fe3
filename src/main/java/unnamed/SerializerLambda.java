package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.EnumsKt;

/**
 * Makes a serializer on first use: kind 23 the TaskStatus one, 24 the String-to-String map one.
 */
public final class SerializerLambda implements Function0 {
    public final int kind;

    public SerializerLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Only kind 23 gives the TaskStatus serializer; every other kind gets the String-to-String
        // map serializer.
        if (kind == 23) {
            // The first argument becomes the descriptor's serial name, and the values list the
            // constants it can encode.
            return EnumsKt.createSimpleEnumSerializer("com.bbflight.background_downloader.TaskStatus", TaskStatus.values());
        }
        return BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE);
    }
}
