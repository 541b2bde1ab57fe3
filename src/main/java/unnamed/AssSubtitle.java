/*
 * Serves several unrelated jobs, and each constructor fills the five Object fields with different
 * types for one of them. From a SubtitleParser and its style and image maps it builds a cue
 * timeline of sorted event times plus the image and text cues shown at a given time. From an
 * ExtractorsFactory it caches one media source factory per content type. In the provider form,
 * get() assembles an ExecutorScheduler, and other constructors hold service helpers or
 * accessibility listeners. Every method casts the fields to the types stored by the matching
 * constructor, so calling it on an instance built by another constructor fails with
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Pair;
import android.view.accessibility.AccessibilityManager;

import androidx.media3.exoplayer.hls.HlsMediaSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.Executor;

public final class AssSubtitle implements Supplier, CueTimeline {
    public final Object cueParser;
    /**
     * Holds the sorted long[] of event times in the timeline form, the content-type cache HashMap
     * in the factory form, a ServiceHolder in the Context form, and the registry provider in the
     * provider form.
     */
    public Object eventTimes;
    public Object styleMap;
    public Object cueStyles;
    public Object imageData;

    /**
     * Each helper is built on the application context, and requireNonNull throws
     * NullPointerException if there is none. The ServiceHolders differ only in their mode
     * argument: 0, 1 and 2.
     */
    public AssSubtitle(Context context, MethodChannelHandler methodChannelHandler) {
        ServiceHolder service = new ServiceHolder(Objects.requireNonNull(context.getApplicationContext()), methodChannelHandler, 0);
        ServiceHolder service2 = new ServiceHolder(Objects.requireNonNull(context.getApplicationContext()), methodChannelHandler, 1);
        String str = LogTags.TAG;
        LegacyHelper helper = new LegacyHelper(context.getApplicationContext(), methodChannelHandler);
        ServiceHolder service3 = new ServiceHolder(Objects.requireNonNull(context.getApplicationContext()), methodChannelHandler, 2);
        this.cueParser = context;
        this.eventTimes = service;
        this.styleMap = service2;
        this.cueStyles = helper;
        this.imageData = service3;
    }

    /**
     * Searches the sorted event times. When the search lands at times.length, -1 is returned
     * instead. For example, with times {0, 1000, 2000} and timeUs 2500 the index would be 3, so
     * the result is -1.
     */
    @Override
    public final int getIndexForTimeUs(long timeUs) {
        long[] times = (long[]) this.eventTimes;
        int count = InflaterHelper.binarySearchCeil(times, timeUs, false);
        if (count < times.length) {
            return count;
        }
        return -1;
    }

    /**
     * styleMap is created only once, from cueParser used as a Context, and later calls reuse it.
     * This matches the Context,int form with mode 1, where styleMap starts out null.
     */
    public final MediaCodecFactory createWrapper() {
        if (((Cache) this.styleMap) == null) {
            this.styleMap = new Cache((Context) this.cueParser);
        }
        return new MediaCodecFactory(this);
    }

    /**
     * There is no bounds check, so an index outside 0 to getTrackCount()-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public final long getTimeUsForIndex(int i) {
        long time = ((long[]) this.eventTimes)[i];
        return time;
    }

    @Override
    public final int getTrackCount() {
        int length = ((long[]) this.eventTimes).length;
        return length;
    }

    /**
     * Returns the factory cached in eventTimes for this content type, or builds and caches it on
     * first use, so each type is built at most once per instance. Types 0, 1 and 3 load their
     * factory classes by name. If that class is not on the classpath, the checked
     * ClassNotFoundException is rethrown unchecked through sneakyThrow, and nothing is cached.
     */
    public Supplier createMediaSourceFactory(int i) {
        try {
            Supplier supplier = (Supplier) ((HashMap) this.eventTimes).get(i);
            if (supplier != null) {
                return supplier;
            }
            // The holder taken from cueStyles is passed into every SourceFactory built below, but
            // not into the RTSP factory.
            FactoryHolder factoryHolder = (FactoryHolder) this.cueStyles;
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            if (i != 4) {
                                // Any content type outside 0 to 4 goes to illegalArgument with the
                                // message, for example "Unrecognized contentType: 7". Nothing is
                                // stored in the cache for it.
                                io.sentry.ThrowHelper.illegalArgument(StringFormat.withPrefix(i, "Unrecognized contentType: "));
                                return null;
                            }
                            // Content type 4 passes this instance as the first argument with mode
                            // 3, instead of a factory class.
                            supplier = new SourceFactory(this, factoryHolder, 3);
                        } else {
                            supplier = new RtspFactory(Class.forName("androidx.media3.exoplayer.rtsp.RtspMediaSource$Factory").asSubclass(MediaSourceFactory.class), 0);
                        }
                    } else {
                        supplier = new SourceFactory(HlsMediaSource.Factory.class.asSubclass(MediaSourceFactory.class), factoryHolder, 2);
                    }
                } else {
                    supplier = new SourceFactory(Class.forName("androidx.media3.exoplayer.smoothstreaming.SsMediaSource$Factory").asSubclass(MediaSourceFactory.class), factoryHolder, 1);
                }
            } else {
                supplier = new SourceFactory(Class.forName("androidx.media3.exoplayer.dash.DashMediaSource$Factory").asSubclass(MediaSourceFactory.class), factoryHolder, 0);
            }
            ((HashMap) this.eventTimes).put(i, supplier);
            return supplier;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Collects image entries (region id, image key) and text entries (a TreeMap from region id to
     * CueInfo) from the parser at timeUs, then applies styles to the text entries. Image cues come
     * first, then text cues in the TreeMap's key order. Any region id missing from the styles map
     * throws NullPointerException.
     */
    @Override
    public final List getCuesAt(long timeUs) {
        SubtitleParser subtitleParser = (SubtitleParser) this.cueParser;
        Map map = (Map) this.styleMap;
        HashMap styles = (HashMap) this.cueStyles;
        HashMap images = (HashMap) this.imageData;
        ArrayList imageEntries = new ArrayList();
        subtitleParser.collectImages(timeUs, subtitleParser.regionId, imageEntries);
        TreeMap textEntries = new TreeMap();
        subtitleParser.collectText(timeUs, false, subtitleParser.regionId, textEntries);
        subtitleParser.applyStyles(timeUs, map, styles, subtitleParser.regionId, textEntries);
        ArrayList cues = new ArrayList();
        Iterator it = imageEntries.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            // An image key with no entry in the images map is skipped, so no cue is produced for
            // it.
            String str = (String) images.get(pair.second);
            if (str != null) {
                // The stored image string is Base64 text with default flags, decoded to bytes and
                // then to a Bitmap.
                byte[] decoded = Base64.decode(str, 0);
                Bitmap bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
                TtmlRegion styleInfo = (TtmlRegion) styles.get(pair.first);
                Objects.requireNonNull(styleInfo);
                float position = styleInfo.position;
                float line = styleInfo.line;
                int lineAnchor = styleInfo.lineAnchor;
                float width = styleInfo.width;
                float height = styleInfo.height;
                int verticalType = styleInfo.verticalType;
                // Placement comes from the region: line, lineAnchor, position, width, height and
                // verticalType. -3.4028235E38f equals -Float.MAX_VALUE.
                cues.add(new Cue(null, null, null, bitmap, line, 0, lineAnchor, position, 0, Integer.MIN_VALUE, -3.4028235E38f, width, height, false, -16777216, verticalType, 0.0f, 0));
            }
        }
        Iterator it2 = textEntries.entrySet().iterator();
        while (it2.hasNext()) {
            Map.Entry entry = (Map.Entry) it2.next();
            TtmlRegion styleInfo2 = (TtmlRegion) styles.get(entry.getKey());
            Objects.requireNonNull(styleInfo2);
            CueInfo cueInfo = (CueInfo) entry.getValue();
            CharSequence charSequence = cueInfo.text;
            Objects.requireNonNull(charSequence);
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) charSequence;
            // Deletes the text covered by each SpanMarker span. Start and end are read from the
            // builder at each step, so earlier deletions do not throw the later positions off.
            SpanMarker[] spanMarkers = (SpanMarker[]) spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), SpanMarker.class);
            int length = spanMarkers.length;
            int i3 = 0;
            while (i3 < length) {
                SpanMarker spanMarker = spanMarkers[i3];
                spannableStringBuilder.replace(spannableStringBuilder.getSpanStart(spanMarker), spannableStringBuilder.getSpanEnd(spanMarker), "");
                i3++;
            }
            // Collapses each run of spaces to one. At a space it counts the spaces that follow and
            // deletes them. For example, "a   b" becomes "a b".
            int i4 = 0;
            while (i4 < spannableStringBuilder.length()) {
                if (spannableStringBuilder.charAt(i4) == ' ') {
                    int i5 = i4 + 1;
                    int i6 = i5;
                    while (i6 < spannableStringBuilder.length()) {
                        if (spannableStringBuilder.charAt(i6) != ' ') {
                            break;
                        }
                        i6++;
                    }
                    int i7 = i6 - i5;
                    if (i7 > 0) {
                        spannableStringBuilder.delete(i4, i4 + i7);
                    }
                }
                i4++;
            }
            // Because runs are already collapsed, at most one leading space is left, and this step
            // removes it.
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(0) == ' ') {
                spannableStringBuilder.delete(0, 1);
            }
            // Removes a space that directly follows a newline. The loop stops one short of the
            // end, so charAt(i9) always stays in range. For example, "a\n b" becomes "a\nb".
            for (int i8 = 0; i8 < spannableStringBuilder.length() - 1; i8++) {
                if (spannableStringBuilder.charAt(i8) == '\n') {
                    int i9 = i8 + 1;
                    if (spannableStringBuilder.charAt(i9) == ' ') {
                        spannableStringBuilder.delete(i9, i8 + 2);
                    }
                }
            }
            // Strips the single trailing space left after collapsing.
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == ' ') {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
            }
            // Removes a space that directly precedes a newline. delete(i10, i11) drops only the
            // space. For example, "a \nb" becomes "a\nb".
            for (int i10 = 0; i10 < spannableStringBuilder.length() - 1; i10++) {
                if (spannableStringBuilder.charAt(i10) == ' ') {
                    int i11 = i10 + 1;
                    if (spannableStringBuilder.charAt(i11) == '\n') {
                        spannableStringBuilder.delete(i10, i11);
                    }
                }
            }
            // Drops one trailing newline, so a cue does not end on a blank line.
            if (spannableStringBuilder.length() > 0 && spannableStringBuilder.charAt(spannableStringBuilder.length() - 1) == '\n') {
                spannableStringBuilder.delete(spannableStringBuilder.length() - 1, spannableStringBuilder.length());
            }
            // Layout and text size come from the region's TtmlRegion and override whatever the
            // builder held.
            float line2 = styleInfo2.line;
            int lineType = styleInfo2.lineType;
            cueInfo.line = line2;
            cueInfo.lineType = lineType;
            cueInfo.lineAnchor = styleInfo2.lineAnchor;
            cueInfo.position = styleInfo2.position;
            cueInfo.size = styleInfo2.width;
            float textSize = styleInfo2.textSize;
            int textSizeType = styleInfo2.textSizeType;
            cueInfo.textSize = textSize;
            cueInfo.textSizeType = textSizeType;
            cueInfo.verticalType = styleInfo2.verticalType;
            cues.add(cueInfo.build());
        }
        return cues;
    }

    @Override
    public Object get() {
        // Every call asks each provider again and builds a new ExecutorScheduler; nothing is
        // cached between calls.
        Executor executor = (Executor) ((Supplier) this.cueParser).get();
        ComponentRegistry registry = (ComponentRegistry) ((Supplier) this.eventTimes).get();
        WorkScheduler workScheduler = (WorkScheduler) ((WorkScheduler) this.styleMap).get();
        EventStore eventStore = (EventStore) ((Supplier) this.cueStyles).get();
        EventStore guard = (EventStore) ((Supplier) this.imageData).get();
        return new ExecutorScheduler(executor, registry, workScheduler, eventStore, guard);
    }

    /**
     * Provider form, used only by get(). styleMap holds a WorkScheduler that is called directly
     * rather than through Supplier.
     */
    public AssSubtitle(Supplier executorProvider, Supplier registryProvider, WorkScheduler workScheduler, Supplier eventStoreProvider, Supplier guardProvider) {
        this.cueParser = executorProvider;
        this.eventTimes = registryProvider;
        this.styleMap = workScheduler;
        this.cueStyles = eventStoreProvider;
        this.imageData = guardProvider;
    }

    /**
     * Mode 1 keeps only the application context, or null, plus the default styles, and stores the
     * default images only when context is null. eventTimes and styleMap stay null. Any other mode
     * needs a non-null context.
     */
    public AssSubtitle(Context context, int i) {
        switch (i) {
            case 1:
                this.cueParser = context != null ? context.getApplicationContext() : null;
                this.cueStyles = DefaultStyles.INSTANCE;
                if (context == null) {
                    this.imageData = DefaultImages.DEFAULT;
                }
                break;
            default:
                // requireNonNull throws NullPointerException when no accessibility service is
                // returned.
                Object systemService = context.getSystemService("accessibility");
                Objects.requireNonNull(systemService);
                this.cueParser = (AccessibilityManager) systemService;
                // Both listeners receive this while the constructor is still running. cueParser is
                // assigned first, so it is already set when they are created.
                this.styleMap = new AccessibilityStateListener(this);
                this.cueStyles = new TouchExplorationListener(this);
                break;
        }
    }

    /**
     * This is the timeline form. The TreeSet sorts the collected event times and drops duplicates
     * before they are copied into a long[]. For example, {2000, 0, 2000, 1000} becomes [0, 1000,
     * 2000]. The sorted order is what the binary search in getIndexForTimeUs relies on.
     */
    public AssSubtitle(SubtitleParser subtitleParser, HashMap map, HashMap map2, HashMap map3) {
        this.cueParser = subtitleParser;
        this.cueStyles = map2;
        this.imageData = map3;
        // styleMap is a read-only view of map, so callers cannot change it through this field, but
        // later changes to map still show through.
        this.styleMap = Collections.unmodifiableMap(map);
        TreeSet treeSet = new TreeSet();
        subtitleParser.collectEventTimes(treeSet, false);
        long[] times = new long[treeSet.size()];
        Iterator it = treeSet.iterator();
        int i = 0;
        while (it.hasNext()) {
            times[i] = ((Long) it.next()).longValue();
            i++;
        }
        this.eventTimes = times;
    }

    public AssSubtitle(ExtractorsFactory extractorsFactory, JobKey jobKey) {
        this.cueParser = extractorsFactory;
        this.imageData = jobKey;
        // This is the factory form. eventTimes starts as the empty cache that
        // createMediaSourceFactory fills.
        this.eventTimes = new HashMap();
        this.styleMap = new HashMap();
    }

    // Rethrows checked exceptions from Class.forName without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged. The
        // declared RuntimeException return type is never produced; it only lets callers write
        // throw sneakyThrow(e).
        throw (T) thrown;
    }
}
