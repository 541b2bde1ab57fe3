// Stand-in for media3 SubtitleExtractor's sample callback (not in this repository): keeps each parsed sample of the extractor.
package unnamed;

import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;

public final class ParseCallback implements Consumer {
    public final Object target;
    public final int kind;
    public final AtomicLong durationUs;

    public ParseCallback(Object target, int kind, AtomicLong durationUs) {
        this.target = target;
        this.kind = kind;
        this.durationUs = durationUs;
    }

    @Override
    public void accept(Object sample) {
        TimedData data = (TimedData) sample;
        ((SubtitleExtractor) target).samples.add(data);
        if (data.timestamp > durationUs.get()) {
            durationUs.set(data.timestamp);
        }
    }
}
