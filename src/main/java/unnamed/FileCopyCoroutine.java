/*
 * Copies the content behind a "src" URI to the file path in "dest" for a Flutter method call, then
 * replies on the stored result. invoke builds a fresh copy through create and runs the body at
 * once, returning Unit. The body opens the source through the context's ContentResolver and
 * streams it in 8192-byte blocks. Any Exception during the copy is sent back as an error reply by
 * a coroutine launched on the main dispatcher in the captured scope.
 */
package unnamed;

import kotlin.Unit;

import android.content.Context;
import android.net.Uri;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.jvm.functions.Function2;

public final class FileCopyCoroutine extends SuspendLambda implements Function2 {
    public final MethodCall $call;
    public final MethodChannel.Result $result;
    public Object L$0;
    public final FilePlugin this$0;

    public FileCopyCoroutine(MethodCall methodCall, FilePlugin filePlugin, MethodChannel.Result aVar, Continuation continuation) {
        super(2, continuation);
        this.$call = methodCall;
        this.this$0 = filePlugin;
        this.$result = aVar;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        FileCopyCoroutine fileCopyCoroutine = new FileCopyCoroutine(this.$call, this.this$0, this.$result, continuation);
        // The scope is kept in L$0 so that invokeSuspend can launch the error reply in it.
        fileCopyCoroutine.L$0 = obj;
        return fileCopyCoroutine;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scopeOwner = (CoroutineScope) obj;
        FileCopyCoroutine fileCopyCoroutine = (FileCopyCoroutine) create((Continuation) obj2, scopeOwner);
        Unit unit = Unit.INSTANCE;
        // The body has no suspension point, so it runs to the end here and Unit is always
        // returned.
        fileCopyCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        InputStream openInputStream;
        CoroutineScope scopeOwner = (CoroutineScope) this.L$0;
        // A failure passed in as the resume value is rethrown before any file work.
        ObjectUtils.throwOnFailure(obj);
        try {
            Object a = this.$call.argument("src");
            // getClass on a missing argument throws a NullPointerException, which the catch below
            // turns into an error reply.
            a.getClass();
            Uri parse = Uri.parse((String) a);
            Object a2 = this.$call.argument("dest");
            a2.getClass();
            String str = (String) a2;
            FilePlugin filePlugin = this.this$0;
            Context context = filePlugin.context;
            // An unset plugin context throws here and also ends in an error reply.
            if (context == null) {
                ObjectUtils.throwUninitializedProperty("context");
                throw null;
            }
            InputStream openInputStream2 = context.getContentResolver().openInputStream(parse);
            // A null input stream copies nothing, yet success is still sent.
            if (openInputStream2 != null) {
                try {
                    File file = new File(str);
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        // The stream is wrapped only when it is not already a BufferedInputStream.
                        if (openInputStream2 instanceof BufferedInputStream) {
                            openInputStream = openInputStream2;
                        } else {
                            openInputStream = new BufferedInputStream(openInputStream2, 8192);
                        }
                        // The byte count returned by copy is boxed but not used.
                        Long l = new Long(CronetLogger.copy(openInputStream, fileOutputStream, 8192));
                    } catch (Throwable th) {
                        // On a failure each stream is closed through closeFinally with the error,
                        // then the error is rethrown to the outer handlers.
                        CoroutineBuilders.closeFinally(fileOutputStream, th);
                        throw th;
                    }
                    // On success the output is closed before the input.
                    fileOutputStream.close();
                } catch (Throwable th) {
                    CoroutineBuilders.closeFinally(openInputStream2, th);
                    throw th;
                }
                openInputStream2.close();
            }
            // Success is replied directly on the running thread, while errors go through the main
            // dispatcher.
            this.$result.success(null);
        } catch (Exception e) {
            CoroutineDispatcher coroutineDispatcher = Dispatchers.IO;
            // Only Exception is caught; any other Throwable leaves invokeSuspend with no reply
            // sent.
            CoroutineBuilders.launch(scopeOwner, MainDispatcher.INSTANCE, null, new ReplyErrorContinuation(this.$result, e, null), 2);
        }
        return Unit.INSTANCE;
    }
}
