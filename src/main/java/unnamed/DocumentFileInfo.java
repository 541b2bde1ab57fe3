package unnamed;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.File;

/**
 * A document by URI: a document of a granted tree, a single document, or a plain file; documentId
 * is null for a plain file.
 */
public final class DocumentFileInfo {
    public final Context context;
    public final Uri uri;
    public final String documentId;

    public DocumentFileInfo(Context context, Uri uri, String documentId) {
        this.context = context;
        this.uri = uri;
        this.documentId = documentId;
    }

    /** The document that uri names; a tree URI names its root document. */
    public static DocumentFileInfo fromUri(Context context, Uri uri) {
        if (DocumentsContract.isTreeUri(uri)) {
            // A tree URI that also names a document keeps that document. A bare tree URI uses the
            // tree's root document.
            String documentId = DocumentsContract.isDocumentUri(context, uri)
                    ? DocumentsContract.getDocumentId(uri) : DocumentsContract.getTreeDocumentId(uri);
            // Rebuilt as a document URI under the tree, so it is reached through the tree grant.
            return new DocumentFileInfo(context, DocumentsContract.buildDocumentUriUsingTree(uri, documentId), documentId);
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            return new DocumentFileInfo(context, uri, DocumentsContract.getDocumentId(uri));
        }
        return new DocumentFileInfo(context, uri, null);
    }

    public Uri getUri() {
        return uri;
    }

    /** The plain file behind a file URI, else null. */
    public File file() {
        // Only the file scheme with a non-null path gives a File.
        return "file".equals(uri.getScheme()) && uri.getPath() != null ? new File(uri.getPath()) : null;
    }

    /** Deletes the document; false when it could not be deleted. */
    public boolean delete() {
        File file = file();
        if (file != null) {
            // A plain file is deleted directly, without the content resolver.
            return file.delete();
        }
        try {
            return DocumentsContract.deleteDocument(context.getContentResolver(), uri);
        } catch (Exception e) {
            return false;
        }
    }
}
