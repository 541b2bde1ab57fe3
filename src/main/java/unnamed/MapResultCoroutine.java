/*
 * Turns a DocumentFileInfo into a map through ThumbnailPlugin.toMap and sends it as a success
 * reply on a Flutter result. invoke builds a fresh copy through create and runs its body at once,
 * returning Unit, since the body never suspends.
 */
package unnamed;

import kotlin.Unit;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class MapResultCoroutine extends SuspendLambda implements Function2 {
    public final DocumentFileInfo $file;
    public final MethodChannel.Result $result;
    public final ThumbnailPlugin this$0;

    public MapResultCoroutine(MethodChannel.Result aVar, ThumbnailPlugin thumbnailPlugin, DocumentFileInfo documentFileInfo, Continuation continuation) {
        super(2, continuation);
        this.$result = aVar;
        this.this$0 = thumbnailPlugin;
        this.$file = documentFileInfo;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scopeOwner = (CoroutineScope) obj;
        MapResultCoroutine mapResultCoroutine = (MapResultCoroutine) create((Continuation) obj2, scopeOwner);
        Unit unit = Unit.INSTANCE;
        mapResultCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        // The scope argument is dropped; the copy keeps only the result, the plugin and the file.
        return new MapResultCoroutine(this.$result, this.this$0, this.$file, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in as the resume value is rethrown, so no reply is sent in that case.
        ObjectUtils.throwOnFailure(obj);
        Map map = ThumbnailPlugin.toMap(this.$file);
        this.$result.success(map);
        return Unit.INSTANCE;
    }
}
