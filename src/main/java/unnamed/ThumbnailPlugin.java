/*
 * Answers Flutter method calls on the thumbnail channel by sending each method name to a coroutine
 * launched on the IO or main dispatcher, which replies through the given Result. The document
 * helpers turn a URI into a DocumentFileInfo. That is either a plain file on disk or a
 * storage-provider document inside a granted tree. toMap flattens one into the map Dart receives.
 * Unknown method names are answered with notImplemented.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Thumbnails and documents: saves a video's frame or a document's thumbnail to a file, describes
 * a document, walks a document tree by names and lists the persisted URI grants.
 */
public final class ThumbnailPlugin extends IoChannelPlugin {
    public static final String CHANNEL = "com.beldevex.plezy/thumbnail";

    public ThumbnailPlugin() {
        super(CHANNEL);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "saveThumbnail":
                CoroutineBuilders.launch(scope, Dispatchers.IO, null, new ThumbnailSaver(call, this, result, null), 2);
                break;
            case "getDocument": {
                String uri = call.argument("uri");
                // A missing uri is rejected here, before anything is launched, so no coroutine is
                // started for it.
                if (uri == null) {
                    result.error("PluginError", "uri is required", null);
                    return;
                }
                // resolve runs now, on the calling thread; only the reply work is posted to the
                // main dispatcher.
                CoroutineBuilders.launch(scope, MainDispatcher.INSTANCE, null, new MapResultCoroutine(result, this, resolve(uri, true), null), 2);
                break;
            }
            case "resolveNames":
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, kotlinx.coroutines.Dispatchers.getIO(),
                        kotlinx.coroutines.CoroutineStart.DEFAULT, new UriResolveCoroutine(call, this, result));
                break;
            case "getPersistedUriList":
                CoroutineBuilders.launch(scope, Dispatchers.IO, null, new PersistedUriListCoroutine(this, result, null), 2);
                break;
            default:
                result.notImplemented();
        }
    }

    /** The document a URI string names; a tree URI names its root document. */
    public DocumentFileInfo resolve(String uriString, boolean tree) {
        return DocumentFileInfo.fromUri(context, Uri.parse(uriString));
    }

    /** The child of a directory document with this display name, or null. */
    public DocumentFileInfo findChild(Uri parent, String name) {
        // file: URIs are looked up on disk directly; such documents carry no document id, and a
        // name that doesn't exist gives null.
        if ("file".equals(parent.getScheme())) {
            File child = new File(parent.getPath(), name);
            return child.exists() ? new DocumentFileInfo(context, Uri.fromFile(child), null) : null;
        }
        // For a provider tree, list the children of the parent's document id and scan their
        // display names.
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(parent, DocumentsContract.getDocumentId(parent));
        // The cursor is closed on every exit, and a null cursor from the provider just means no
        // match.
        try (Cursor cursor = context.getContentResolver().query(children, new String[]{"document_id", "_display_name"}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // The first child whose name matches exactly, case included, is returned, even
                // when several share that name.
                if (name.equals(cursor.getString(1))) {
                    String documentId = cursor.getString(0);
                    return new DocumentFileInfo(context, DocumentsContract.buildDocumentUriUsingTree(parent, documentId), documentId);
                }
            }
        }
        return null;
    }

    /** The document with this id at this URI. */
    public DocumentFileInfo toDocument(String documentId, Uri uri) {
        return new DocumentFileInfo(context, uri, documentId);
    }

    /** A document as Dart sees it: uri, name, mimeType, isDirectory, size and lastModified. */
    public static Map toMap(DocumentFileInfo file) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("uri", file.uri.toString());
        // Plain files take name, directory flag, size and time from the file system; only the MIME
        // type still goes through the provider query.
        File plain = file.file();
        if (plain != null) {
            map.put("name", plain.getName());
            map.put("mimeType", DocumentProps.query(file.context, file.uri, "mime_type"));
            map.put("isDirectory", plain.isDirectory());
            map.put("size", plain.length());
            map.put("lastModified", plain.lastModified());
            return map;
        }
        // Provider columns arrive as strings; a missing size or modification time becomes 0.
        String mimeType = DocumentProps.query(file.context, file.uri, "mime_type");
        String size = DocumentProps.query(file.context, file.uri, "_size");
        String lastModified = DocumentProps.query(file.context, file.uri, "last_modified");
        map.put("name", DocumentProps.query(file.context, file.uri, "_display_name"));
        map.put("mimeType", mimeType);
        // Here a directory is recognised only by the provider's directory MIME type.
        map.put("isDirectory", "vnd.android.document/directory".equals(mimeType));
        map.put("size", size == null ? 0L : Long.parseLong(size));
        map.put("lastModified", lastModified == null ? 0L : Long.parseLong(lastModified));
        return map;
    }
}
