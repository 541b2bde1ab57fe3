package unnamed

import android.net.Uri
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UriResolveCoroutine(
    private val call: MethodCall,
    private val resolver: ThumbnailPlugin,
    private val result: MethodChannel.Result
) : suspend (CoroutineScope) -> Unit {

    // Walks from the given uri through each of the names in turn.
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // A missing "uri" or "names" throws here and is reported through the error sender
            // below.
            val uriString = call.argument<String>("uri")!!
            val path = call.argument<ArrayList<String>>("names")!!
            // A Ref is used so that the sender launched at the end reads the last node resolved.
            val currentNode = Ref.ObjectRef<DocumentFileInfo>()
            currentNode.element = resolver.resolve(uriString, true)
            for (name in path) {
                val uri: Uri = currentNode.element.getUri()!!
                val child = resolver.findChild(uri, name)
                if (child == null) {
                    // No entry with this name: report it on the main thread.
                    scope.launch(Dispatchers.Main, block = MissingEntrySender(result))
                    // The walk stops at the first missing name. Exactly one result is sent.
                    return
                }
                val childUri = child.uri
                currentNode.element = resolver.toDocument(child.documentId, childUri)
            }
            // All names resolved: report the final document on the main thread.
            scope.launch(Dispatchers.Main, block = SendConfigMap(result, resolver, currentNode))
        } catch (e: Exception) {
            // Any failure is reported on the main thread.
            scope.launch(Dispatchers.Main) { ThumbnailErrorSender(result, e, null).invokeSuspend(Unit) }
        }
    }
}
