package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.MediaFormat;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;
import io.sentry.ThrowHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.util.AbstractList;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class PreconditionUtils {
    /**
     * readAudioConfig indexes this with a 4-bit field that can reach 15, but it only looks up
     * indices below 14, matching these 14 entries.
     */
    public static final int[] bitrateTable = {
            2002, 2000, 1920, 1601, 1600, 1001, 1000, 960,
            800, 800, 480, 400, 400, 2048
    };
    public static final int[] secondaryTable = {13, 15, 14};

    /**
     * Removes each element after index i2 that the predicate accepts, then removes indices i to i2
     * - 1 unconditionally; the element at i2 is neither tested nor removed. Both loops run
     * downwards so a removal never shifts an index still to be visited. Example: [a, b, c, d, e]
     * with i = 1 and i2 = 3 tests only e, then removes c and b.
     */
    public static void removeMatchingInRange(List list, ItemPredicate predicate, int i, int i2) {
        for (int i3 = list.size() - 1; i3 > i2; i3 += -1) {
            if (predicate.apply(list.get(i3))) {
                list.remove(i3);
            }
        }
        for (int m = i2 - 1; m >= i; m--) {
            list.remove(m);
        }
    }

    /**
     * Runs function2 with childJob as its second argument and completes childJob with the outcome.
     * Returns COROUTINE_SUSPENDED if the block suspended or completion must wait for children;
     * otherwise returns the unboxed final state or rethrows its failure. When z is false, a
     * failure caused by an AbortFlowException owned by this job is not rethrown; the block's own
     * result is returned instead, or its own failure rethrown.
     */
    public static final Object invokeCoroutine(ChildJob childJob, boolean z, Object obj, Function2 function2) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        try {
            // Keeps the SuspendException clause legal for the Java compiler.
            if (false) {
                throw (SuspendException) null;
            }
            if (!(function2 instanceof BaseContinuationImpl)) {
                obj = MathUtils.startWrapped(function2, obj, childJob);
            } else {
                TypeIntersector.checkFunctionArity(2, function2);
                obj = function2.invoke(obj, childJob);
            }
        } catch (SuspendException e) {
            Throwable th = e.cause;
            childJob.completeWith(new FailureResult(th, false));
            throw sneakyThrow(th);
        } catch (Throwable th2) {
            obj = new FailureResult(th2, false);
        }
        if (obj != coroutineSingletons) {
            Object objN = childJob.tryComplete(obj);
            // On WAITING_CHILDREN, afterCompletion is skipped and the suspended marker is
            // returned.
            if (objN != ContinuationHelper.WAITING_CHILDREN) {
                childJob.afterCompletion();
                if (objN instanceof FailureResult) {
                    if (!z) {
                        Throwable th3 = ((FailureResult) objN).cause;
                        if ((th3 instanceof AbortFlowException) && ((AbortFlowException) th3).owner == childJob) {
                            if (obj instanceof FailureResult) {
                                throw sneakyThrow(((FailureResult) obj).cause);
                            }
                            return obj;
                        }
                    }
                    throw sneakyThrow(((FailureResult) objN).cause);
                }
                return ContinuationHelper.unbox(objN);
            }
        }
        return coroutineSingletons;
    }

    /**
     * Chooses between two wrapper types by whether list implements RandomAccess; listMapper goes
     * to either unchanged.
     */
    public static AbstractList transformList(List list, ListMapper listMapper) {
        boolean z = list instanceof RandomAccess;
        return z ? new RandomAccessMappedList(list, listMapper) : new MappedList(list, listMapper);
    }

    /**
     * Returns the Boolean produced by check, logging message when it is false. A missing class or
     * method thrown by the check is logged with a prefix and counted as false; any other exception
     * propagates.
     */
    public static final boolean checkReflection(String message, Function0 check) {
        try {
            // Keeps the checked reflection exception clauses legal for the Java compiler.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            if (false) {
                throw (NoSuchMethodException) null;
            }
            boolean booleanValue = ((Boolean) check.invoke()).booleanValue();
            if (!booleanValue) {
                Log.e("ReflectionGuard", message);
            }
            return booleanValue;
        } catch (ClassNotFoundException e) {
            Log.e("ReflectionGuard", "ClassNotFound: ".concat(message));
            return false;
        } catch (NoSuchMethodException e2) {
            Log.e("ReflectionGuard", "NoSuchMethod: ".concat(message));
            return false;
        }
    }

    /**
     * Accepts 0 <= i < i2. A non-negative index with a negative size is reported as an invalid
     * size rather than an index error. Example: i = 5, i2 = 3 throws "index (5) must be less than
     * size (3)".
     */
    public static void checkElementIndex(int i, int i2) {
        if (i < 0 || i >= i2) {
            if (i >= 0 && i2 < 0) {
                ThrowHelper.illegalArgument(StringFormat.prefixed(i2, "negative size: "));
                return;
            }
            throw new IndexOutOfBoundsException(i < 0 ? Messages.format("%s (%s) must not be negative", "index", i) : Messages.format("%s (%s) must be less than size (%s)", "index", i, i2));
        }
    }

    /**
     * Like checkElementIndex, but i may equal i2 because positions lie between elements: with size
     * 3, index 3 passes and 4 fails.
     */
    public static void checkPositionIndex(int i, int i2) {
        if (i < 0 || i > i2) {
            Checks.throwIndexOutOfBounds(formatIndexMessage("index", i, i2));
        }
    }

    /**
     * Accepts 0 <= i <= i2 <= i3. A bad start is reported first, then a bad end, and only then an
     * inverted pair; start 4, end 2, size 5 gives "end index (2) must not be less than start index
     * (4)".
     */
    public static void checkPositionIndexes(int i, int i2, int i3) {
        String strFormat;
        if (i < 0 || i2 < i || i2 > i3) {
            if (i < 0 || i > i3) {
                strFormat = formatIndexMessage("start index", i, i3);
            } else if (i2 < 0 || i2 > i3) {
                strFormat = formatIndexMessage("end index", i2, i3);
            } else {
                strFormat = Messages.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(i2), Integer.valueOf(i));
            }
            throw new IndexOutOfBoundsException(strFormat);
        }
    }

    /**
     * Expects an index already known to be out of range: a negative one gets the negative message,
     * otherwise it is taken to exceed the size. A negative size goes to
     * ThrowHelper.illegalArgument, and null is returned if that call returns.
     */
    public static String formatIndexMessage(String str, int i, int i2) {
        if (i < 0) {
            return Messages.format("%s (%s) must not be negative", str, i);
        }
        if (i2 >= 0) {
            return Messages.format("%s (%s) must not be greater than size (%s)", str, i, i2);
        }
        ThrowHelper.illegalArgument(StringFormat.prefixed(i2, "negative size: "));
        return null;
    }

    /**
     * Finds the Activity behind context and, if there is one, sends the full window width and
     * height with the screen density to the engine; without an Activity nothing happens. Any
     * throwable, checked or not, is rethrown unchecked.
     */
    public static void updateScreenMetrics(Context context, FlutterEngine flutterEngine) {
        try {
            Activity activityFindActivity = findActivity(context);
            if (activityFindActivity != null) {
                BuildSdkHelper.INSTANCE.getClass();
                int buildValue = BuildConstants.buildValue;
                int sdkInt = Build.VERSION.SDK_INT;
                Rect bounds;
                // API 30 and later read the maximum window bounds; older versions turn the
                // display's real size into a rectangle at the origin, e.g. 1080 x 2400 gives
                // Rect(0, 0, 1080, 2400).
                if (sdkInt >= 30) {
                    bounds = activityFindActivity.getSystemService(WindowManager.class).getMaximumWindowMetrics().getBounds();
                } else {
                    Object systemService = activityFindActivity.getSystemService("window");
                    Display defaultDisplay = ((WindowManager) systemService).getDefaultDisplay();
                    Point point = new Point();
                    defaultDisplay.getRealSize(point);
                    bounds = new Rect(0, 0, point.x, point.y);
                }
                WindowMetricsInfo result;
                if (sdkInt >= 30) {
                    if (sdkInt < 30) {
                        throw new Exception("Incompatible SDK version");
                    }
                    result = WindowInsetsProvider.INSTANCE.computeWindowInsets(activityFindActivity);
                } else {
                    result = (sdkInt >= 36 ? new Api36MetricsFactory()
                            : sdkInt >= 35 ? new Api35MetricsFactory()
                            : sdkInt >= 34 ? new Api34MetricsFactory()
                            : sdkInt >= 31 ? new Api31MetricsFactory()
                            : sdkInt >= 30 ? new Api30MetricsFactory()
                            : sdkInt >= 29 ? new Api29MetricsFactory() : new BaseMetricsFactory()).create();
                }
                int i5 = bounds.left;
                int i6 = bounds.top;
                int i7 = bounds.right;
                int i8 = bounds.bottom;
                if (i5 > i7) {
                    ArgumentErrors.raise(StatsUtil.formatRange(i5, i7, "Left must be less than or equal to right, left: ", ", right: "));
                    return;
                }
                if (i6 > i8) {
                    ArgumentErrors.raise(StatsUtil.formatRange(i6, i8, "top must be less than or equal to bottom, top: ", ", bottom: "));
                    return;
                }
                float width = new Rect(i5, i6, i7, i8).width();
                float height = new Rect(i5, i6, i7, i8).height();
                flutterEngine.flutterJNI.updateDisplayMetrics(0, width, height, context.getResources().getDisplayMetrics().density);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Orders null before any non-null value and treats two nulls as equal; non-null pairs use
     * their own compareTo.
     */
    public static int compareNullable(Comparable comparable, Comparable comparable2) {
        if (comparable == null) {
            return comparable2 == null ? 0 : -1;
        }
        if (comparable2 == null) {
            return 1;
        }
        return comparable.compareTo(comparable2);
    }

    public static final Object lock = new Object();
    public static CronetLogger cronetLogger;

    /**
     * Returns the shared logger, creating it once under the class monitor. On API 30 and later the
     * telemetry preference decides whether to build a PlatformCronetLogger, defaulting to true
     * only for CRONET_SOURCE_PLATFORM and CRONET_SOURCE_PLAY_SERVICES. If that is skipped or
     * construction fails, a NoOpCronetLogger is cached instead, so later calls return it without
     * reading the preference again.
     */
    public static CronetLogger getCronetLogger(Context context, CronetSource cronetSource) {
        CronetLogger instance;
        synchronized (PreconditionUtils.class) {
            if (cronetLogger == null && Build.VERSION.SDK_INT >= 30) {
                boolean z = cronetSource == CronetSource.CRONET_SOURCE_PLATFORM || cronetSource == CronetSource.CRONET_SOURCE_PLAY_SERVICES;
                if (DocumentProps.preferences(context).getBoolean("android.net.http.EnableTelemetry", z)) {
                    try {
                        cronetLogger = new PlatformCronetLogger();
                    } catch (Exception e) {
                        Log.e("mt", "Exception creating an instance of CronetLoggerImpl", e);
                    }
                }
            }
            instance = cronetLogger;
            if (instance == null) {
                instance = new NoOpCronetLogger();
                cronetLogger = instance;
            }
        }
        return instance;
    }

    /**
     * file URIs are deleted as plain files, other schemes through DocumentFileInfo.fromUri.
     * Exceptions are caught and logged at info level, and the caller is not told whether deletion
     * happened.
     */
    public static void deleteUriFile(Context context, Uri uri) {
        try {
            if (KotlinRuntime.areEqual(uri.getScheme(), "file")) {
                AppConfig.toFile(uri).delete();
            } else {
                if (DocumentFileInfo.fromUri(context, uri).delete()) {
                    return;
                }
                Log.i("TaskRunner", "Could not delete SAF document at " + uri);
            }
        } catch (Exception e) {
            Log.i("TaskRunner", "Could not delete file at " + uri);
        }
    }

    /**
     * Returns ThreadSafeSink and SynchronizedSink instances as they are, so repeated calls do not
     * nest wrappers.
     */
    public static final ProgressSink wrapIfNeeded(ProgressSink progressSink) {
        if (progressSink instanceof ThreadSafeSink) {
            return progressSink;
        }
        if (progressSink instanceof SynchronizedSink) {
            return progressSink;
        }
        return new SynchronizedSink(progressSink);
    }

    /**
     * Sums the lengths of all keys and of all strings in the value lists; a null map gives 0 and
     * null keys or lists add nothing, but list elements must not be null. Example: {"ab": ["c",
     * "de"]} gives 2 + 1 + 2 = 5.
     */
    public static long totalStringLength(Map map) {
        if (map == null) {
            return 0L;
        }
        long j = 0;
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String str = (String) entry.getKey();
            if (str != null) {
                j += str.length();
            }
            if (((List) entry.getValue()) != null) {
                Iterator it2 = ((List) entry.getValue()).iterator();
                while (it2.hasNext()) {
                    j += ((String) it2.next()).length();
                }
            }
        }
        return j;
    }

    /**
     * Maps reasons 0, 1 and 2 to 1, 2 and 3; any other value goes to ThrowHelper.illegalArgument,
     * and 0 is returned if that call returns.
     */
    public static int convertFinishedReason(int i) {
        if (i == 0) {
            return 1;
        }
        if (i == 1) {
            return 2;
        }
        if (i == 2) {
            return 3;
        }
        ThrowHelper.illegalArgument(StringFormat.prefixed(i, "Invalid finished reason while producing request terminal state: "));
        return 0;
    }

    /**
     * After byteReader.reserve(7), fills the first 7 bytes of data: four fixed bytes, then the low
     * 24 bits of i big-endian. Example: i = 0x012345 gives 0x01, 0x23, 0x45; higher bits are
     * dropped.
     */
    public static void writeAdtsHeader(int i, ByteReader byteReader) {
        byteReader.reserve(7);
        byte[] bArr = byteReader.data;
        bArr[0] = -84;
        bArr[1] = 64;
        bArr[2] = -1;
        bArr[3] = -1;
        bArr[4] = (byte) ((i >> 16) & 255);
        bArr[5] = (byte) ((i >> 8) & 255);
        bArr[6] = (byte) (i & 255);
    }

    /**
     * Unwraps ContextWrapper layers recursively until an Activity appears; a null context or a
     * chain ending in another Context type gives null.
     */
    public static Activity findActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Returns the first element in iteration order, or str itself when the set is empty.
     */
    public static Object firstOrDefault(AbstractSet abstractSet, String str) {
        Iterator it = abstractSet.iterator();
        return it.hasNext() ? it.next() : str;
    }

    /**
     * Links a new CompletionListener, RequestListener and RequestHandle, then asks requestProvider
     * for a target. The target starts as the provider's class and is replaced only by a non-null
     * return. An exception from provide goes to the handle's errors consumer instead of being
     * thrown, so the handle is returned in every case.
     */
    public static RequestHandle executeRequest(RequestProvider requestProvider) {
        CompletionListener listener = new CompletionListener();
        RequestListener requestListener = new RequestListener();
        listener.requestListener = requestListener;
        RequestHandle requestHandle = new RequestHandle(listener);
        listener.handle = requestHandle;
        listener.target = requestProvider.getClass();
        try {
            Object obj = requestProvider.provide(listener);
            if (obj != null) {
                listener.target = obj;
            }
        } catch (Exception e) {
            requestHandle.errors.accept(e);
        }
        return requestHandle;
    }

    /**
     * Lists are read by index and report emptiness through CollectionErrors.throwNoSuchElement;
     * other iterables are walked to the end, and an empty one fails at the first it.next() per the
     * Iterator contract.
     */
    public static Object lastElement(Iterable iterable) {
        if (iterable instanceof List) {
            List list = (List) iterable;
            if (list.isEmpty()) {
                CollectionErrors.throwNoSuchElement();
                return null;
            }
            return list.get(list.size() - 1);
        }
        Iterator it = iterable.iterator();
        Object next;
        do {
            next = it.next();
        } while (it.hasNext());
        return next;
    }

    /**
     * Lenient %s formatting that does not fail when an argument's toString throws an exception.
     * Each argument is first replaced in objArr by its string form, so the caller's array is
     * changed. Placeholders are filled left to right and unused ones stay as literal %s; a null
     * template becomes "null". Example: ("a %s b", 1, 2) gives "a 1 b [2]".
     */
    public static String formatTemplate(String str, Object... objArr) {
        String strValueOf = String.valueOf(str);
        for (int i = 0; i < objArr.length; i++) {
            Object obj = objArr[i];
            String str2 = "null";
            if (obj == null) {
                str2 = "null";
            } else {
                try {
                    str2 = obj.toString();
                } catch (Exception e) {
                    String name = obj.getClass().getName();
                    String hexString = Integer.toHexString(System.identityHashCode(obj));
                    StringBuilder sb = new StringBuilder(name.length() + 1 + hexString.length());
                    sb.append(name);
                    sb.append('@');
                    sb.append(hexString);
                    String dangerousToStringFormat = sb.toString();
                    Logger.getLogger("com.google.common.base.Strings").log(Level.WARNING, "Exception during lenientFormat for ".concat(dangerousToStringFormat), (Throwable) e);
                    String strValueOf2 = String.valueOf(dangerousToStringFormat);
                    String name2 = e.getClass().getName();
                    str2 = strValueOf2.length() != 0 ? "<".concat(strValueOf2).concat(" threw ").concat(name2).concat(">") : new String("<");
                }
            }
            objArr[i] = str2;
        }
        StringBuilder sb2 = new StringBuilder(objArr.length * 16 + strValueOf.length());
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        // i3 finds the next placeholder after the previous one and i2 marks where copying of
        // literal text resumes; the loop stops when arguments or placeholders run out.
        for (; i4 < objArr.length && (i3 = strValueOf.indexOf("%s", i3)) != -1; i4++) {
            sb2.append((CharSequence) strValueOf, i2, i3);
            sb2.append(objArr[i4]);
            i3 += 2;
            i2 = i3;
        }
        sb2.append((CharSequence) strValueOf, i2, strValueOf.length());
        // Arguments without a placeholder are appended in brackets.
        if (i4 < objArr.length) {
            sb2.append(" [");
            sb2.append(objArr[i4]);
            for (int i5 = i4 + 1; i5 < objArr.length; i5++) {
                sb2.append(", ");
                sb2.append(objArr[i5]);
            }
            sb2.append(']');
        }
        return sb2.toString();
    }

    /**
     * -1 marks an absent value, leaving the key unset.
     */
    public static void setIntegerIfPresent(MediaFormat mediaFormat, String str, int i) {
        if (i != -1) {
            mediaFormat.setInteger(str, i);
        }
    }

    /**
     * Parses a bit-packed header into an AudioInfo built from the sample rate, a size and a
     * table-derived value. The size is the second 16-bit field plus 4, or, when that field is
     * 65535, a following 24-bit field plus 7; 2 more are added when the first field is 44097.
     * Example: 100 gives 104, an escaped 5000 gives 5007.
     */
    public static AudioInfo readAudioConfig(BitReader bitReader) {
        int i;
        int iBuildValue = bitReader.readBits(16);
        int iBuildValue2 = bitReader.readBits(16);
        int i2 = 7;
        if (iBuildValue2 == 65535) {
            iBuildValue2 = bitReader.readBits(24);
        } else {
            i2 = 4;
        }
        int i3 = iBuildValue2 + i2;
        if (iBuildValue == 44097) {
            i3 += 2;
        }
        // When this 2-bit field is 3, 2-bit groups follow for as long as each is followed by a set
        // flag bit.
        if (bitReader.readBits(2) == 3) {
            while (true) {
                bitReader.readBits(2);
                if (!bitReader.readBoolean()) {
                    break;
                }
            }
        }
        int iBuildValue3 = bitReader.readBits(10);
        if (bitReader.readBoolean() && bitReader.readBits(3) > 0) {
            bitReader.skipBits(2);
        }
        int i4 = bitReader.readBoolean() ? 48000 : 44100;
        int iBuildValue4 = bitReader.readBits(4);
        int[] iArr = bitrateTable;
        // At 44100 only index 13 yields a table value; at 48000 any index below 14 does; every
        // other case yields 0. Example at 48000: index 8 with iBuildValue3 = 7 (7 % 5 = 2) gives
        // bitrateTable[8] + 1 = 801, while iBuildValue3 = 5 gives 800.
        if (i4 != 44100 || iBuildValue4 != 13) {
            if (i4 != 48000 || iBuildValue4 >= 14) {
                i = 0;
            } else {
                i = iArr[iBuildValue4];
                int i5 = iBuildValue3 % 5;
                if (i5 != 1) {
                    if (i5 != 2) {
                        if (i5 != 3) {
                            if (i5 == 4 && (iBuildValue4 == 3 || iBuildValue4 == 8 || iBuildValue4 == 11)) {
                                i++;
                            }
                        } else if (iBuildValue4 == 3 || iBuildValue4 == 8) {
                            i++;
                        }
                    } else if (iBuildValue4 == 8 || iBuildValue4 == 11) {
                        i++;
                    }
                } else if (iBuildValue4 == 3 || iBuildValue4 == 8) {
                    i++;
                }
            }
        } else {
            i = iArr[iBuildValue4];
        }
        return new AudioInfo(i4, i3, i);
    }

    /**
     * Consumes one config block and may set audioConfig.profile. Types 7 to 10 carry one extra
     * bit. The profile is taken from the 5-bit type only while it is still -1 and the 3-bit value
     * is 0 or 1, so the first qualifying block wins; a flagged language tag is skipped and can
     * throw BitstreamFormatException.
     */
    public static void readSpecificConfig(BitReader bitReader, AudioConfig audioConfig) throws BitstreamFormatException {
        int iReadAudioObjectType = bitReader.readBits(5);
        bitReader.skipBits(2);
        if (bitReader.readBoolean()) {
            bitReader.skipBits(5);
        }
        if (iReadAudioObjectType >= 7 && iReadAudioObjectType <= 10) {
            bitReader.advanceBit();
        }
        if (bitReader.readBoolean()) {
            int iBuildValue = bitReader.readBits(3);
            if (audioConfig.profile == -1 && iReadAudioObjectType >= 0 && iReadAudioObjectType <= 15 && (iBuildValue == 0 || iBuildValue == 1)) {
                audioConfig.profile = iReadAudioObjectType;
            }
            if (bitReader.readBoolean()) {
                skipLanguageTag(bitReader);
            }
        }
    }

    /**
     * Walks an 8-bit count of entries. When the leading flag is set each entry is a fixed 24-bit
     * skip; otherwise an entry may carry a 6-bit channel field stored minus one, so 5 means 6
     * channels, and a later entry overwrites an earlier one.
     */
    public static void readStreamConfig(BitReader bitReader, AudioConfig audioConfig) throws BitstreamFormatException {
        bitReader.skipBits(2);
        boolean zReadBoolean = bitReader.readBoolean();
        int iBuildValue = bitReader.readBits(8);
        for (int i = 0; i < iBuildValue; i++) {
            bitReader.skipBits(2);
            if (bitReader.readBoolean()) {
                bitReader.skipBits(5);
            }
            if (zReadBoolean) {
                bitReader.skipBits(24);
            } else {
                if (bitReader.readBoolean()) {
                    if (!bitReader.readBoolean()) {
                        bitReader.skipBits(4);
                    }
                    audioConfig.channels = bitReader.readBits(6) + 1;
                }
                bitReader.skipBits(4);
            }
        }
        if (bitReader.readBoolean()) {
            bitReader.skipBits(3);
            if (bitReader.readBoolean()) {
                skipLanguageTag(bitReader);
            }
        }
    }

    /**
     * The 6-bit field is a byte count that must lie in 2 to 42, and that many bytes of bits are
     * skipped, e.g. 5 skips 40 bits; 0, 1 and 43 to 63 throw.
     */
    public static void skipLanguageTag(BitReader bitReader) throws BitstreamFormatException {
        int iBuildValue = bitReader.readBits(6);
        if (iBuildValue < 2 || iBuildValue > 42) {
            throw BitstreamFormatException.malformed(String.format("Invalid language tag bytes number: %d. Must be between 2 and 42.", Integer.valueOf(iBuildValue)));
        }
        bitReader.skipBits(iBuildValue * 8);
    }

    /**
     * Posts function0 to handler as message i and blocks the caller for at most one second,
     * returning early if the lock object is notified. Posting while holding the monitor means a
     * handler-side notify on the same object cannot run until wait has released it, so the signal
     * is not missed. On timeout the method returns without knowing whether the work ran.
     */
    public static final void runOnHandlerAndWait(Handler handler, int i, Function0 function0) {
        Object obj = new Object();
        synchronized (obj) {
            handler.obtainMessage(i, new RenderRequest(obj, function0)).sendToTarget();
            try {
                obj.wait(1000L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Reads each remaining row's id, seq, from and to into PriorityKey entries and returns an
     * immutable copy; column indexes are resolved once before the loop.
     */
    public static final List readIndexColumns(SQLiteStatement resource) {
        List mutableList;
        int iColumnIndex = CursorUtils.columnIndex(resource, "id");
        int iColumnIndex2 = CursorUtils.columnIndex(resource, "seq");
        int iColumnIndex3 = CursorUtils.columnIndex(resource, "from");
        int iColumnIndex4 = CursorUtils.columnIndex(resource, "to");
        StringList stringListNewList = MathUtils.newList();
        while (resource.moveNext()) {
            stringListNewList.add(new PriorityKey((int) resource.getLong(iColumnIndex), (int) resource.getLong(iColumnIndex2), resource.getString(iColumnIndex3), resource.getString(iColumnIndex4)));
        }
        mutableList = CollectionUtils.toImmutable(MathUtils.copy(stringListNewList));
        return mutableList;
    }

    public static final IndexInfo readIndexInfo(SQLiteConnection session2, String str, boolean z) {
        SQLiteStatement resourcePrepare = session2.prepare("PRAGMA index_xinfo(`" + str + "`)");
        IndexInfo indexInfo = null;
        try {
            int iColumnIndex = CursorUtils.columnIndex(resourcePrepare, "seqno");
            int iColumnIndex2 = CursorUtils.columnIndex(resourcePrepare, "cid");
            int iColumnIndex3 = CursorUtils.columnIndex(resourcePrepare, "name");
            int iColumnIndex4 = CursorUtils.columnIndex(resourcePrepare, "desc");
            if (iColumnIndex != -1 && iColumnIndex2 != -1 && iColumnIndex3 != -1 && iColumnIndex4 != -1) {
                Map map = new LinkedHashMap();
                Map map2 = new LinkedHashMap();
                while (resourcePrepare.moveNext()) {
                    // Rows with a negative cid, which SQLite uses for the rowid and for expression
                    // columns, are left out.
                    if (((int) resourcePrepare.getLong(iColumnIndex2)) >= 0) {
                        int i = (int) resourcePrepare.getLong(iColumnIndex);
                        String string = resourcePrepare.getString(iColumnIndex3);
                        map.put(Integer.valueOf(i), string);
                        // Both maps share the seqno key, so each name and its order come from the
                        // same row.
                        map2.put(Integer.valueOf(i), resourcePrepare.getLong(iColumnIndex4) > 0 ? "DESC" : "ASC");
                    }
                }
                Iterable list = CollectionUtils.sortedBy(map.entrySet(), new SortingComparator(6));
                ArrayList arrayList = new ArrayList(ListUtilsKt.collectionSizeOrDefault(list, 10));
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    arrayList.add((String) ((Map.Entry) it.next()).getValue());
                }
                List listList = CollectionUtils.toList(arrayList);
                Iterable list2 = CollectionUtils.sortedBy(map2.entrySet(), new SortingComparator(7));
                ArrayList arrayList2 = new ArrayList(ListUtilsKt.collectionSizeOrDefault(list2, 10));
                Iterator it2 = list2.iterator();
                while (it2.hasNext()) {
                    arrayList2.add((String) ((Map.Entry) it2.next()).getValue());
                }
                indexInfo = new IndexInfo(str, z, listList, CollectionUtils.toList(arrayList2));
            }
        } catch (Throwable e) {
            AppConfig.closeFinally(resourcePrepare, e);
            throw e;
        }
        AppConfig.closeFinally(resourcePrepare, null);
        return indexInfo;
    }

    /**
     * Copies the reader into a String in 8192-character chunks until read returns -1; the reader
     * is left open.
     */
    public static final String readAll(BufferedReader bufferedReader) throws IOException {
        StringWriter stringWriter = new StringWriter();
        char[] cArr = new char[8192];
        for (int i = bufferedReader.read(cArr); i >= 0; i = bufferedReader.read(cArr)) {
            stringWriter.write(cArr, 0, i);
        }
        String string = stringWriter.toString();
        return string;
    }

    /**
     * Calls GeneratedPluginRegistrant.registerWith(FlutterEngine) reflectively; any exception is
     * logged and swallowed.
     */
    public static void registerGeneratedPlugins(FlutterEngine flutterEngine) {
        try {
            GeneratedPluginRegistrant.class.getDeclaredMethod("registerWith", FlutterEngine.class).invoke(null, flutterEngine);
        } catch (Exception e) {
            Log.e("GeneratedPluginsRegister", "Tried to automatically register plugins with FlutterEngine (" + flutterEngine + ") but could not find or invoke the GeneratedPluginRegistrant.");
            Log.e("GeneratedPluginsRegister", "Received exception while registering", e);
        }
    }

    /**
     * Tears a holder down once; the released flag turns later calls into no-ops. The texture is
     * deleted before the context is unbound because GL calls need a current context, and the
     * surface and context are destroyed before the thread is released and the display terminated.
     */
    public static void releaseEgl(EglTextureHolder eglTextureHolder) {
        if (eglTextureHolder.released) {
            return;
        }
        eglTextureHolder.released = true;
        eglTextureHolder.inputSurface.release();
        eglTextureHolder.outputSurface.release();
        GLES20.glDeleteTextures(1, new int[]{eglTextureHolder.textureId}, 0);
        EGLDisplay eGLDisplay = eglTextureHolder.display;
        EGLContext eGLContext = eglTextureHolder.eglContext;
        EGLSurface eGLSurface = eglTextureHolder.eglSurface;
        EGLSurface eGLSurface2 = EGL14.EGL_NO_SURFACE;
        EGL14.eglMakeCurrent(eGLDisplay, eGLSurface2, eGLSurface2, EGL14.EGL_NO_CONTEXT);
        if (!eGLSurface.equals(EGL14.EGL_NO_SURFACE)) {
            EGL14.eglDestroySurface(eGLDisplay, eGLSurface);
        }
        if (!eGLContext.equals(EGL14.EGL_NO_CONTEXT)) {
            EGL14.eglDestroyContext(eGLDisplay, eGLContext);
        }
        EGL14.eglReleaseThread();
        EGL14.eglTerminate(eGLDisplay);
    }

    /**
     * Maps a file type name to a MIME pattern; media and dir pass through as non-MIME markers,
     * unknown names give null, and a null str throws NullPointerException from the string switch.
     */
    public static String mimeTypeForFileType(String str) {
        switch (str) {
            case "any":
            case "custom":
                return "*/*";
            case "media":
                return "media";
            case "audio":
                return "audio/*";
            case "image":
                return "image/*";
            case "video":
                return "video/*";
            case "dir":
                return "dir";
            default:
                return null;
        }
    }

    /**
     * Each byte array is set under a key built from the csd- prefix and its list index;
     * ByteBuffer.wrap shares the array rather than copying it.
     */
    public static void setCodecSpecificData(MediaFormat mediaFormat, List list) {
        for (int i = 0; i < list.size(); i++) {
            mediaFormat.setByteBuffer(StringFormat.prefixed(i, "csd-"), ByteBuffer.wrap((byte[]) list.get(i)));
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so checked throwables pass without a throws clause; the
        // RuntimeException return type lets callers write throw sneakyThrow(t) so the compiler
        // treats that path as ending.
        throw (T) thrown;
    }
}
