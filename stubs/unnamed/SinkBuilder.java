// Stand-in for media3 DefaultAudioSink.Builder (not in this repository): the processing chain and track provider of a new sink.
package unnamed;

import android.content.Context;

public final class SinkBuilder {
    public final Context context;
    public Object processorChain;
    public Object trackProvider;

    public SinkBuilder(Context context) {
        this.context = context;
    }

    /**
     * Ignores processorChain and trackProvider; media3's builder uses them.
     */
    public CarrierAudioSink build() {
        return new CarrierAudioSink();
    }
}
