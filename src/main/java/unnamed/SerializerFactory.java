package unnamed;

import kotlin.jvm.functions.Function0;

/** Makes, on first use, the serializer of one field of a serializable class, chosen by kind. */
public final class SerializerFactory implements Function0 {
	public final int kind;

	public SerializerFactory(int kind) {
		this.kind = kind;
	}

	@Override
	public Object invoke() {
		return new CaseSerializer(this.kind);
	}
}
