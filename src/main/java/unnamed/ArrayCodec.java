/*
 * Serializes array-like values without boxing their elements: the element serializer's descriptor
 * is wrapped in an ArrayDescriptor, which serialize uses to open and close one structure while the
 * subclass's writeContents writes the elements. Reading goes through ArrayBuilder objects:
 * createBuilder makes one, getSize reports its element count and getBuilder calls build to produce
 * the finished value. The per-element paths iterate and setRepeatedValue always throw, so
 * subclasses must use writeContents and the builder's append instead.
 */
package unnamed;

import java.util.Iterator;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public abstract class ArrayCodec extends RepeatedFieldCodec {
   public final ArrayDescriptor descriptor;

   public ArrayCodec(KSerializer serializer) {
      super(serializer);
      this.descriptor = new ArrayDescriptor(serializer.getDescriptor());
   }

   @Override
   public final Object deserialize(Decoder cursorUtils) {
      return readValue(cursorUtils);
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      // The size is computed before the structure is opened so writeContents receives it up front;
      // the structure is ended with the same descriptor it was begun with.
      int size = this.collectionSize(value);
      ArrayDescriptor descriptor = this.descriptor;
      CompositeEncoder structure = encoder.beginStructure(descriptor);
      this.writeContents(structure, value, size);
      structure.endStructure(descriptor);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return this.descriptor;
   }

   @Override
   public final Object newInstance() {
      return toBuilder(this.createBuilder());
   }

   @Override
   public final int getSize(Object object) {
      ArrayBuilder builder = (ArrayBuilder)object;
      return builder.size();
   }

   @Override
   public final Iterator iterate(Object object) {
      throw new IllegalStateException("This method lead to boxing and must not be used, use writeContents instead");
   }

   @Override
   public final Object getBuilder(Object object) {
      ArrayBuilder builder = (ArrayBuilder)object;
      return builder.build();
   }

   @Override
   public final void setRepeatedValue(Object object, int i, Object object2) {
      throw new IllegalStateException("This method lead to boxing and must not be used, use Builder.append instead");
   }

   public abstract Object createBuilder();

   public abstract void writeContents(CompositeEncoder encoder, Object value, int size);
}
