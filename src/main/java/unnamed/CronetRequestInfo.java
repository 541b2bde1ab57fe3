/*
 * Collects the fields for a RequestRecord: a source list, a timeout and a CaptureRecord request.
 * The three-argument constructor fills the CaptureRecord, and build() checks membership before
 * wrapping this object.
 */
package unnamed;

import org.chromium.net.impl.ImplVersion;

public final class CronetRequestInfo {
    public Object source;
    public long timeoutMs;
    public Object request;

    public CronetRequestInfo(CronetLogger src, long width, long height) {
        // extra is first set to CRONET_SOURCE_UNSPECIFIED and then overwritten with
        // CronetConfig.SOURCE. The second argument ends up in timestamp and the third in
        // timeoutMs, while width and height stay fixed at -1.
        CaptureRecord builder = new CaptureRecord();
        
        // Устанавливаем значение по умолчанию на -1
        builder.width = -1;
        builder.height = -1;
        builder.extra = CronetSource.CRONET_SOURCE_UNSPECIFIED;
        request = builder;
        
        source = src;
        builder.timestamp = width;
        builder.extra = CronetConfig.SOURCE;
        // Используем ImplVersion.getCronetVersion() из Cronet SDK
        builder.label = ImplVersion.getCronetVersion();
        timeoutMs = height;
    }

    /**
     * Если источник не пуст, проверяет, что запрос в нём присутствует.
     */
    public RequestRecord build() {
        if (!((ImmutableList) source).isEmpty()) {
            if (request != null) {
                // When source has items and request is set, request must be one of them; an empty
                // source or a null request skips the check.
                ErrorReporter.check(((ImmutableList) source).indexOf(request) != -1);
            }
        }
        return new RequestRecord(this);
    }

    public CronetRequestInfo() {
        timeoutMs = 0L;
        source = RegularImmutableList.EMPTY;
        request = null;
    }

    public CronetRequestInfo(int i) {}
}
