/*
 * Turns a Flutter method call into a thumbnail file. It reads the uri, destPath, format, quality,
 * width and height arguments and looks up the document's MIME type. Videos give a frame through
 * MediaMetadataRetriever, other documents a thumbnail from DocumentsContract, and the bitmap is
 * compressed into destPath. Each outcome launches a reporter on MainDispatcher in the stored
 * scope: NoThumbnailReporter when there is no type or no bitmap, ThumbnailSavedReporter on
 * success, ThumbnailErrorSender with the caught exception otherwise. create must set scope before
 * invokeSuspend reads it.
 */
package unnamed;

import kotlin.Unit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.functions.Function2;

public final class ThumbnailSaver extends SuspendLambda implements Function2 {

    public Object scope;

    public final MethodCall methodCall;

    public final ThumbnailPlugin plugin;

    public final MethodChannel.Result result;

    public ThumbnailSaver(MethodCall methodCall, ThumbnailPlugin thumbnailPlugin, MethodChannel.Result channelResult, Continuation continuation) {
        super(2, continuation);
        this.methodCall = methodCall;
        this.plugin = thumbnailPlugin;
        this.result = channelResult;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        ThumbnailPlugin thumbnailPlugin = this.plugin;
        MethodChannel.Result channelResult = this.result;
        ThumbnailSaver thumbnailSaver = new ThumbnailSaver(this.methodCall, thumbnailPlugin, channelResult, continuation);
        // Keeps the coroutine scope so invokeSuspend can launch its reporters in it.
        thumbnailSaver.scope = obj;
        return thumbnailSaver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        ThumbnailPlugin thumbnailPlugin = this.plugin;
        MethodChannel.Result channelResult = this.result;
        MethodCall methodCall = this.methodCall;
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ResultKt.throwOnFailure(obj);
        Exception error;
        // Each caught failure in this block sets error and breaks out to the single error report
        // below it; success and no-thumbnail outcomes return from inside.
        save:
        {
            Uri uri;
            String destPath;
            boolean isPng;
            int quality;
            int width;
            int height;
            boolean isVideo;
            try {
                Object uriArg = methodCall.argument("uri");
                // A uri or destPath that is not a String fails its cast, and the exception is
                // reported through the catch below.
                uri = Uri.parse((String) uriArg);
                Object destPathArg = methodCall.argument("destPath");
                destPath = (String) destPathArg;
                // Format defaults to jpeg; only the exact string png picks PNG, and any other
                // value gives JPEG.
                String format = (String) methodCall.argument("format");
                if (format == null) {
                    format = "jpeg";
                }
                isPng = format.equals("png");
                Integer num = (Integer) methodCall.argument("quality");
                if (num != null) {
                    quality = num.intValue();
                } else {
                    // Without a quality argument PNG uses 100 and every other format 80, so format
                    // webp with no quality gives 80.
                    quality = isPng ? 100 : 80;
                }
                Object widthArg = methodCall.argument("width");
                // Width and height must be present numbers; a missing one fails in intValue, and
                // the catch below reports it.
                width = ((Number) widthArg).intValue();
                Object heightArg = methodCall.argument("height");
                height = ((Number) heightArg).intValue();
                Context context = thumbnailPlugin.context;
                // An unset plugin context ends in an exception, which the catch below reports like
                // any other.
                if (context == null) {
                    ResultKt.throwUninitializedProperty("context");
                    throw null;
                }
                DocumentFileInfo documentFile = DocumentFileInfo.fromUri(context, uri);
                String mimeType = DocumentProps.query(documentFile.context, documentFile.uri, "mime_type");
                // A directory is handled like a document without a type.
                if ("vnd.android.document/directory".equals(mimeType)) {
                    mimeType = null;
                }
                // No MIME type, which includes a directory, gives the no-thumbnail report and
                // writes nothing.
                if (mimeType == null) {
                    DefaultScheduler defaultScheduler = Dispatchers.IO;
                    CoroutineBuilders.launch(coroutineScope, MainDispatcher.INSTANCE, null, new NoThumbnailReporter(channelResult, null), 2);
                    return unit;
                }
                isVideo = StringUtilsKt.regionStartsWith(mimeType, "video/", false);
            } catch (Exception e) {
                error = e;
                break save;
            }
            Context context2 = thumbnailPlugin.context;
            Bitmap scaledFrame;
            Bitmap.CompressFormat compressFormat;
            FileOutputStream fileOutputStream;
            try {
                if (isVideo) {
                    if (context2 == null) {
                        ResultKt.throwUninitializedProperty("context");
                        throw null;
                    }
                    MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                    try {
                        mediaMetadataRetriever.setDataSource(context2, uri);
                        // API 27 and above scale the frame to width by height; older versions take
                        // the unscaled frame from getFrameAtTime.
                        if (Build.VERSION.SDK_INT >= 27) {
                            scaledFrame = RetrieverHelper.getScaledFrame(mediaMetadataRetriever, width, height);
                        } else {
                            scaledFrame = mediaMetadataRetriever.getFrameAtTime();
                        }
                    } finally {
                        // release runs in finally, so the retriever is freed even when
                        // setDataSource or frame extraction throws.
                        mediaMetadataRetriever.release();
                    }
                } else {
                    if (context2 == null) {
                        ResultKt.throwUninitializedProperty("context");
                        throw null;
                    }
                    // Other documents ask the provider for a thumbnail sized by width and height.
                    scaledFrame = DocumentsContract.getDocumentThumbnail(context2.getContentResolver(), uri,
                            new Point(width, height), null);
                }
                // A null bitmap from either path is reported as no thumbnail, not as an error.
                if (scaledFrame == null) {
                    DefaultScheduler defaultScheduler2 = Dispatchers.IO;
                    CoroutineBuilders.launch(coroutineScope, MainDispatcher.INSTANCE, null, new NoThumbnailReporter(channelResult, null), 2);
                    return unit;
                }
                File file = new File(destPath);
                compressFormat = isPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                // Opening the stream creates or overwrites the file at destPath.
                fileOutputStream = new FileOutputStream(file);
            } catch (Exception e) {
                error = e;
                break save;
            }
            try {
                scaledFrame.compress(compressFormat, quality, fileOutputStream);
                fileOutputStream.flush();
            } catch (Throwable th) {
                // On a failure the stream is closed through closeFinally with the original
                // throwable, which is then rethrown; only an Exception is caught and reported
                // here, while an Error propagates out of invokeSuspend.
                try {
                    throw th;
                } catch (Throwable th2) {
                    try {
                        CoroutineBuilders.closeFinally(fileOutputStream, th);
                        throw th2;
                    } catch (Exception e) {
                        error = e;
                        break save;
                    }
                }
            }
            try {
                // Success is reported only after close succeeds; a failing close is reported as an
                // error.
                fileOutputStream.close();
                DefaultScheduler defaultScheduler3 = Dispatchers.IO;
                CoroutineBuilders.launch(coroutineScope, MainDispatcher.INSTANCE, null, new ThumbnailSavedReporter(channelResult, null), 2);
                return unit;
            } catch (Exception e) {
                error = e;
            }
        }
        DefaultScheduler defaultScheduler4 = Dispatchers.IO;
        // Single exit for failures: the caught exception goes to ThumbnailErrorSender, launched on
        // MainDispatcher.
        CoroutineBuilders.launch(coroutineScope, MainDispatcher.INSTANCE, null, new ThumbnailErrorSender(channelResult, error, null), 2);
        return unit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // Runs the body once, straight away, on a copy bound to the given scope and continuation,
        // and returns Unit.
        ThumbnailSaver thumbnailSaver = (ThumbnailSaver) create((Continuation) obj2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        thumbnailSaver.invokeSuspend(unit);
        return unit;
    }
}
