/*
 * Encodes a ResultBundle by adding its four fields to an ObjectEncoderContext under fixed
 * descriptor names. One shared INSTANCE serves every call because encode keeps no state between
 * calls.
 */
package unnamed;

import java.io.IOException;

/** Writes a ResultBundle as its named fields. */
public final class ResultBundleEncoder implements ObjectEncoder {
    public static final ResultBundleEncoder INSTANCE = new ResultBundleEncoder();
    public static final FieldDescriptor windowDescriptor = FieldDescriptor.of("window");
    public static final FieldDescriptor logSourceMetricsDescriptor = FieldDescriptor.of("logSourceMetrics");
    public static final FieldDescriptor globalMetricsDescriptor = FieldDescriptor.of("globalMetrics");
    public static final FieldDescriptor appNamespaceDescriptor = FieldDescriptor.of("appNamespace");

    @Override
    public void encode(Object value, Object context) throws IOException {
        // Both casts throw ClassCastException if value or context is of another type.
        ResultBundle v = (ResultBundle) value;
        ObjectEncoderContext out = (ObjectEncoderContext) context;
        // The written names differ from the Java field names: header goes out as window, entries
        // as logSourceMetrics, meta as globalMetrics and key as appNamespace.
        out.add(windowDescriptor, v.header);
        out.add(logSourceMetricsDescriptor, v.entries);
        out.add(globalMetricsDescriptor, v.meta);
        out.add(appNamespaceDescriptor, v.key);
    }
}
