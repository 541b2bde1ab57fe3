/*
 * Answers a Flutter method call with the list of URIs this app holds persisted permissions for.
 * invoke builds a fresh copy bound to the coroutine scope and runs invokeSuspend once. That method
 * reads the permissions from the plugin context's ContentResolver and maps each one to its Uri
 * string. It then launches a reply coroutine on MainDispatcher.dispatcher carrying either the
 * strings or the caught exception.
 */
package unnamed;

import kotlin.Unit;

import android.content.ContentResolver;
import android.content.Context;
import android.content.UriPermission;
import android.net.Uri;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

public final class PersistedUriListCoroutine
extends SuspendLambda
implements Function2 {
    /**
     * Holds the CoroutineScope that create stored, and invokeSuspend uses it to launch the reply.
     */
    public Object result;
    public final ThumbnailPlugin plugin;
    public final MethodChannel.Result resultHandler;

    public PersistedUriListCoroutine(ThumbnailPlugin thumbnailPlugin, MethodChannel.Result resultHandler, Continuation continuation) {
        super(2, continuation);
        this.plugin = thumbnailPlugin;
        this.resultHandler = resultHandler;
    }

    @Override
    public final Continuation create(Continuation continuation, Object object) {
        PersistedUriListCoroutine persistedUriListCoroutine = new PersistedUriListCoroutine(this.plugin, this.resultHandler, continuation);
        persistedUriListCoroutine.result = object;
        return persistedUriListCoroutine;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        CoroutineScope coroutineScope = (CoroutineScope) object;
        // create passes the scope in as result, so the new instance has it before invokeSuspend
        // reads it.
        PersistedUriListCoroutine persistedUriListCoroutine = (PersistedUriListCoroutine) this.create((Continuation) object2, coroutineScope);
        Unit unit = Unit.INSTANCE;
        persistedUriListCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        MethodChannel.Result resultHandler = this.resultHandler;
        CoroutineScope coroutineScope = (CoroutineScope) this.result;
        // A failed resume input is rethrown here, before the try, so it never becomes an error
        // reply.
        ResultKt.throwOnFailure(object);
        try {
            // A null plugin context goes to throwUninitialized and never reaches the content
            // resolver.
            Context context = this.plugin.context;
            if (context == null) {
                ResultKt.throwUninitialized("context");
                throw null;
            }
            ContentResolver contentResolver = context.getContentResolver();
            contentResolver.getClass();
            // Each permission contributes its Uri, then its toString(), keeping the permission
            // order; with no permissions an empty list is sent as the success value.
            Iterable persistedUriPermissions = contentResolver.getPersistedUriPermissions();
            persistedUriPermissions.getClass();
            ArrayList uris = new ArrayList<>(CollectionUtils.sizeOrDefault(persistedUriPermissions, 10));
            for (UriPermission permission : (Iterable<UriPermission>) persistedUriPermissions) {
                uris.add(permission.getUri());
            }
            ArrayList uriStrings = new ArrayList<>(CollectionUtils.sizeOrDefault(uris, 10));
            for (Uri uri : (ArrayList<Uri>) uris) {
                uriStrings.add(uri.toString());
            }
            CoroutineDispatcher dispatcher = Dispatchers.defaultDispatcher;
            // The success reply goes through ReplySuccessCoroutine, launched on the main
            // dispatcher.
            CoroutineBuilders.launch(coroutineScope, MainDispatcher.dispatcher, null, new ReplySuccessCoroutine(resultHandler, uriStrings, null), 2);
        } catch (Exception exception) {
            CoroutineDispatcher dispatcher = Dispatchers.defaultDispatcher;
            CoroutineBuilders.launch(coroutineScope, MainDispatcher.dispatcher, null, new ReplyErrorCoroutine(resultHandler, exception, null), 2);
        }
        return Unit.INSTANCE;
    }
}
