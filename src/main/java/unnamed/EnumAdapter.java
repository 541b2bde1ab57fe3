/*
 * Serializes enum constants as plain integers for kotlinx.serialization, handing the mapping in
 * each direction to caller-supplied functions. serialize runs the value through toInt and encodes
 * the resulting int; deserialize decodes an int and passes it to fromInt. The two functions must
 * therefore be inverses for a value to survive a round trip.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class EnumAdapter<T extends Enum<T>> implements KSerializer<T> {

  public final BuiltDescriptor descriptor;

  public final Function1<T, Integer> toInt;

  public final Function1<Integer, T> fromInt;

  public EnumAdapter(
      final String descriptorName,
      final Function1<T, Integer> toInt,
      final Function1<Integer, T> fromInt) {
    super();
    this.toInt = toInt;
    this.fromInt = fromInt;
    // The descriptor is built once here with kind ENUM, and getDescriptor returns the same
    // instance every time.
    descriptor = ObjectUtils.createDescriptor(descriptorName, SerialKind.ENUM.INSTANCE);
  }

  @Override
  public T deserialize(final Decoder decoder) {
    final int i = decoder.decodeInt();
    return fromInt.invoke(i);
  }

  @Override
  public void serialize(final Encoder encoder, final T value) {
    final int i = toInt.invoke(value);
    encoder.encodeInt(i);
  }

  @Override
  public SerialDescriptor getDescriptor() {
    return descriptor;
  }
}
