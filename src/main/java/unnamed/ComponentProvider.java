/*
 * Supplies one playback component per get call, built from the stored Context; the kind fixed at
 * construction picks which component.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

/**
 * Kinds 0 to 3 build a new object on every call; any other kind returns one process-wide DefaultBandwidthMeter.
 */
public final class ComponentProvider implements Supplier {

    public final int kind;
    public final Context context;

    public ComponentProvider(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Context context = this.context;
        switch (kind) {
            case 0:
                return MathUtils.create(context);
            case 1:
                return new ContextHelper(context);
            // Each call makes a fresh Cache with its own OpusPageWriter and a fresh Clock.
            case 2: {
                Clock clock = new Clock();
                Cache cache = new Cache(context, new OpusPageWriter());
                return new Store(cache, clock);
            }
            case 3:
                return new TrackSortOptions(context);
            // The meter is created lazily under the class lock, so concurrent first calls build
            // only one instance; later calls ignore their own context.
            default: {
                DefaultTable table = DefaultBandwidthMeter.DEFAULT_TABLE;
                DefaultBandwidthMeter instance;
                synchronized (DefaultBandwidthMeter.class) {
                    instance = DefaultBandwidthMeter.instance;
                    if (instance == null) {
                        Long finishedInterval = -9223372036854775807L;
                        // A null context is accepted and gives DefaultBandwidthMeter a null application
                        // context.
                        Context appContext = context == null ? null : context.getApplicationContext();
                        // Key 0 gets 1000000, and keys 2, 3, 4, 5, 7, 9 and 10 share one value;
                        // keys 1, 6 and 8 are left out.
                        HashMap<Integer, Long> intervalMsByType = new HashMap<>(8);
                        intervalMsByType.put(0, 1000000L);
                        intervalMsByType.put(2, finishedInterval);
                        intervalMsByType.put(3, finishedInterval);
                        intervalMsByType.put(4, finishedInterval);
                        intervalMsByType.put(5, finishedInterval);
                        intervalMsByType.put(10, finishedInterval);
                        intervalMsByType.put(9, finishedInterval);
                        intervalMsByType.put(7, finishedInterval);
                        instance = new DefaultBandwidthMeter(appContext, intervalMsByType);
                        DefaultBandwidthMeter.instance = instance;
                    }
                }
                return instance;
            }
        }
    }
}
