/*
 * Encodes a ClientInfo by writing two fields into the encoder context: a fixed client-type
 * constant and the androidClientInfo value read from the ClientInfoValue. The shared INSTANCE and
 * the two static descriptors name those output keys.
 */
package unnamed;

import java.io.IOException;

public final class ClientInfoEncoder implements ObjectEncoder {
    public static final ClientInfoEncoder INSTANCE = new ClientInfoEncoder();
    public static final FieldDescriptor clientTypeKey = FieldDescriptor.of("clientType");
    public static final FieldDescriptor androidClientInfoKey = FieldDescriptor.of("androidClientInfo");

    @Override
    public final void encode(Object clientInfo, Object fieldList) throws IOException {
        ClientInfo clientInfo2 = (ClientInfo) clientInfo;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) fieldList;
        ((ClientInfoValue) clientInfo2).getClass();
        // The client type does not depend on the input.
        objectEncoderContext.add(clientTypeKey, ClientType.ANDROID_FIREBASE);
        AndroidClientInfo androidClientInfo = ((ClientInfoValue) clientInfo2).androidClientInfo;
        objectEncoderContext.add(androidClientInfoKey, androidClientInfo);
    }
}
