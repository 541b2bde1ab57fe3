/*
 * Encodes a batched log request as a single field named "logRequest" that holds its logRequests
 * list. The casts throw ClassCastException unless the object is a BatchedLogRequestImpl and the
 * context is an ObjectEncoderContext.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

public final class LogRequestEncoder implements ObjectEncoder {
    public static final LogRequestEncoder instance = new LogRequestEncoder();
    public static final FieldDescriptor logRequestDescriptor = FieldDescriptor.of("logRequest");

    @Override
    public final void encode(Object object, Object context) throws IOException {
        BatchedLogRequest request = (BatchedLogRequest)object;
        ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
        ArrayList logRequests = ((BatchedLogRequestImpl)request).logRequests;
        encoderContext.add(LogRequestEncoder.logRequestDescriptor, logRequests);
    }
}
