package unnamed;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Makes, on first use, the serializer of one field of a serializable class, chosen by kind: 12 to
 * 15 are AuthSettings' String-to-String maps (headers, cookies, fields, settings).
 */
public final class SerializerFactory implements Function0 {
	public final int kind;

	public SerializerFactory(int kind) {
		this.kind = kind;
	}

	@Override
	public Object invoke() {
		// Keys and values both use the String serializer, giving the String-to-String maps the
		// class comment names.
		return BuiltinSerializersKt.MapSerializer(StringSerializer.INSTANCE, StringSerializer.INSTANCE);
	}
}
