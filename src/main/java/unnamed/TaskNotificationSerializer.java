/*
 * kotlinx.serialization serializer for TaskNotification, written as a two-element structure of
 * strings with title at index 0 and body at index 1. The static initializer builds one shared
 * INSTANCE and one descriptor. deserialize reads elements in whatever order the decoder reports
 * them, and serialize always writes both.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;

public final class TaskNotificationSerializer implements GeneratedSerializer {
    public static final TaskNotificationSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        TaskNotificationSerializer taskNotificationSerializer = new TaskNotificationSerializer();
        INSTANCE = taskNotificationSerializer;
        // Both elements are added with false as the second argument, in index order 0 then 1,
        // matching the indices used in deserialize and serialize.
        DescriptorBuilder registerBuilder = new DescriptorBuilder(
                "com.bbflight.background_downloader.TaskNotification", taskNotificationSerializer, 2);
        registerBuilder.addElement("title", false);
        registerBuilder.addElement("body", false);
        descriptor = registerBuilder;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder structure = decoder.beginStructure(serialDescriptor);
        String title = null;
        String body = null;
        // Bit 1 records title and bit 2 records body. For example, input with only body gives
        // seenMask 2 and a null title, and input with both gives 3. The mask is passed to the
        // TaskNotification constructor along with the values.
        int seenMask = 0;
        boolean reading = true;
        while (reading) {
            int index = structure.decodeElementIndex(serialDescriptor);
            // -1 is CompositeDecoder.DECODE_DONE and ends the loop; any index other than 0 or 1
            // throws UnknownFieldException.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        throw new UnknownFieldException(index);
                    }
                    body = structure.decodeStringElement(serialDescriptor, 1);
                    seenMask |= 2;
                } else {
                    title = structure.decodeStringElement(serialDescriptor, 0);
                    seenMask |= 1;
                }
            } else {
                reading = false;
            }
        }
        structure.endStructure(serialDescriptor);
        return new TaskNotification(title, seenMask, body);
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        TaskNotification taskNotification = (TaskNotification) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder encoder2 = encoder.beginStructure(serialDescriptor);
        encoder2.encodeStringElement(serialDescriptor, 0, taskNotification.title);
        encoder2.encodeStringElement(serialDescriptor, 1, taskNotification.body);
        encoder2.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // One String serializer per element, in descriptor order.
        return new KSerializer[]{stringSerializer, stringSerializer};
    }


    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
