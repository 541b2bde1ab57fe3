/*
 * Drives the app's thumbnail, files and stream-writer method channels through DartSide from a
 * started PlezyActivity, then checks each reply string and the files left on disk. Before every
 * test, start() builds the activity and writes a 256x128 blue PNG at root/Shows/poster.png under a
 * fresh temporary folder. It also registers TreeProvider, whose static top is pointed at that
 * folder so document queries resolve against it. Replies are compared as whole strings: channel,
 * method, then success or error with its payload. document() and args() convert between those
 * strings and maps.
 */
package com.beldevex.plezy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/**
 * Thumbnails, documents, file copies and the stream writer, called as Dart calls them.
 * A content provider serves a document tree made in a temporary folder (root/Shows/poster.png).
 */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {
	/**
	 * Each expected reply string begins with one of these channel names, followed by the method
	 * and its outcome.
	 */
	private static final String THUMBNAIL = "com.beldevex.plezy/thumbnail";
	private static final String FILES = "com.beldevex.plezy/files";
	private static final String STREAM = "com.beldevex.plezy/stream_writer";
	/**
	 * TreeProvider is registered under this authority, so tree and document URIs built from it
	 * reach that provider.
	 */
	private static final String AUTHORITY = "com.beldevex.plezy.test.documents";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private PlezyActivity activity;
	private DartSide dart;
	/**
	 * Root of the temporary folder, which the rule makes fresh for each test; TreeProvider
	 * resolves document ids against it.
	 */
	private File top;

	@Before
	public void start() throws Exception {
		activity = Robolectric.buildActivity(PlezyActivity.class).setup().get();
		// Output lines are dropped; these tests only read the replies that dart.call returns.
		dart = new DartSide(activity.getFlutterEngine(), line -> { });
		top = folder.getRoot();
		File shows = new File(top, "root/Shows");
		assertTrue(shows.mkdirs());
		Bitmap poster = Bitmap.createBitmap(256, 128, Bitmap.Config.ARGB_8888);
		poster.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(new File(shows, "poster.png"))) {
			// A failed encode would leave an empty poster and break the later size and mime
			// checks, so the test fails here instead.
			assertTrue(poster.compress(Bitmap.CompressFormat.PNG, 100, out));
		}
		Robolectric.setupContentProvider(TreeProvider.class, AUTHORITY);
		// The field is static and shared by all tests, so it is set again on every start().
		// query() reads it on each call, so it must be set before any channel call reaches the
		// provider.
		TreeProvider.top = top;
	}

	@Test
	public void saveThumbnailWritesVideoFrameInFormat() throws Exception {
		// a video's frame (ShadowMediaMetadataRetriever's, for the 64x64 asked): JPEG by default, or PNG
		File video = folder.newFile("clip.mp4");
		// Gives the video file some bytes so it is not empty; the frame itself comes from the
		// retriever shadow.
		Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
		Bitmap frame = Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888);
		frame.eraseColor(Color.RED);
		// The frame is registered for the 64x64 request that saveThumbnail always makes. The
		// written image keeps the frame's own 64x36 size, which assertImage checks.
		ShadowMediaMetadataRetriever.addScaledFrame(DataSource.toDataSource(Uri.fromFile(video).toString()), -1, 64, 64, frame);
		File jpeg = new File(top, "clip-thumb.jpg");
		// No format argument is passed, so the default output is checked as JPEG.
		assertEquals(THUMBNAIL + " saveThumbnail -> success true", saveThumbnail(Uri.fromFile(video), jpeg, null));
		assertImage(jpeg, "jpeg", 64, 36);
		File png = new File(top, "clip-thumb.png");
		assertEquals(THUMBNAIL + " saveThumbnail -> success true", saveThumbnail(Uri.fromFile(video), png, "png"));
		assertImage(png, "png", 64, 36);
	}

	@Test
	public void saveThumbnailWithoutPictureGivesFalse() throws Exception {
		// an image file (its thumbnail comes only from a content provider), a video without a frame,
		// a file without a type and a missing file: false, nothing written
		File other = new File(top, "other.jpg");
		assertEquals(THUMBNAIL + " saveThumbnail -> success false", saveThumbnail(Uri.fromFile(new File(top, "root/Shows/poster.png")), other, null));
		assertEquals(THUMBNAIL + " saveThumbnail -> success false", saveThumbnail(Uri.fromFile(folder.newFile("empty.mp4")), other, null));
		assertEquals(THUMBNAIL + " saveThumbnail -> success false", saveThumbnail(Uri.fromFile(folder.newFile("notes")), other, null));
		assertEquals(THUMBNAIL + " saveThumbnail -> success false", saveThumbnail(Uri.fromFile(new File(top, "gone.mp4")), other, null));
		assertFalse(other.exists());
	}

	@Test
	public void resolveNamesWalksDocumentTree() {
		Uri tree = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "root");
		Map<?, ?> poster = document(dart.call(THUMBNAIL, "resolveNames", args("uri", tree.toString(), "names", Arrays.asList("Shows", "poster.png"))));
		assertEquals(DocumentsContract.buildDocumentUriUsingTree(tree, "root/Shows/poster.png").toString(), poster.get("uri"));
		assertEquals("poster.png", poster.get("name"));
		assertEquals("image/png", poster.get("mimeType"));
		assertEquals(false, poster.get("isDirectory"));
		// The reply's parsed size must equal the file's byte length as an Integer for this
		// comparison to pass.
		assertEquals((int) new File(top, "root/Shows/poster.png").length(), poster.get("size"));
		// a name with no entry: null; getDocument of the tree: its root directory
		assertEquals(THUMBNAIL + " resolveNames -> success null",
				dart.call(THUMBNAIL, "resolveNames", args("uri", tree.toString(), "names", Arrays.asList("Movies", "poster.png"))));
		Map<?, ?> root = document(dart.call(THUMBNAIL, "getDocument", args("uri", tree.toString())));
		assertEquals("root", root.get("name"));
		assertEquals(true, root.get("isDirectory"));
	}

	@Test
	public void persistedUriListGivesGrantedUris() {
		Uri tree = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "root");
		// The tree's read grant is taken first, so the persisted list holds exactly this one URI,
		// JSON-quoted in the expected reply.
		activity.getContentResolver().takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION);
		assertEquals(THUMBNAIL + " getPersistedUriList -> success [" + DartSide.toJson(tree.toString()) + "]",
				dart.call(THUMBNAIL, "getPersistedUriList", null));
	}

	@Test
	public void copyFileCopiesBytesAndReportsMissingSource() throws Exception {
		byte[] bytes = new byte[20_000];
		for (int i = 0; i < bytes.length; i++) {
			// The pattern does not repeat, so shifted or dropped chunks show up in the byte
			// comparison. For i = 300 the value is 300*7 + 1 = 2101, stored as 2101 - 8*256 = 53.
			bytes[i] = (byte) (i * 7 + i / 300);
		}
		File src = folder.newFile("source.bin");
		Files.write(src.toPath(), bytes);
		File dest = new File(top, "copy.bin");
		assertEquals(FILES + " copyFile -> success null", dart.call(FILES, "copyFile", args("src", Uri.fromFile(src).toString(), "dest", dest.getPath())));
		assertArrayEquals(bytes, Files.readAllBytes(dest.toPath()));

		File missing = new File(top, "missing.mkv");
		// The error message is the FileNotFoundException text for the missing path, with a null
		// details field. The destination must not be created when opening the source fails.
		assertEquals(FILES + " copyFile -> error PluginError " + missing.getPath() + " (No such file or directory) null",
				dart.call(FILES, "copyFile", args("src", Uri.fromFile(missing).toString(), "dest", new File(top, "never.bin").getPath())));
		assertFalse(new File(top, "never.bin").exists());
	}

	@Test
	public void streamWriterWritesPartsUntilClosed() throws Exception {
		String path = new File(top, "stream.bin").getPath();
		// open replies with the path it opened; that path is also the key that later write and
		// close calls use.
		assertEquals(STREAM + " open -> success {\"path\":" + DartSide.toJson(path) + "}", dart.call(STREAM, "open", args("path", path)));
		assertEquals(STREAM + " write -> success null", dart.call(STREAM, "write", args("path", path, "data", new byte[]{1, 2, 3})));
		assertEquals(STREAM + " write -> success null", dart.call(STREAM, "write", args("path", path, "data", new byte[]{4, 5})));
		assertEquals(STREAM + " close -> success null", dart.call(STREAM, "close", args("path", path)));
		// The two writes are appended in call order.
		assertArrayEquals(new byte[]{1, 2, 3, 4, 5}, Files.readAllBytes(new File(path).toPath()));
		// the closed stream is gone
		assertEquals(STREAM + " write -> error PluginError No open stream for " + path + " null",
				dart.call(STREAM, "write", args("path", path, "data", new byte[]{6})));
	}

	/**
	 * Always asks for a 64x64 thumbnail. When format is null it is left out entirely, so the
	 * channel's default applies.
	 */
	private String saveThumbnail(Uri uri, File dest, String format) {
		Map<String, Object> args = args("uri", uri.toString(), "destPath", dest.getPath(), "width", 64, "height", 64);
		if (format != null) {
			args.put("format", format);
		}
		return dart.call(THUMBNAIL, "saveThumbnail", args);
	}

	/**
	 * Checks the leading bytes expected for the named format, treating anything but png as JPEG.
	 * It then decodes the file with ImageIO to compare the pixel size.
	 */
	private static void assertImage(File file, String format, int width, int height) throws Exception {
		byte[] bytes = Files.readAllBytes(file.toPath());
		if (format.equals("png")) {
			assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(bytes, 4));
		} else {
			assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(bytes, 2));
		}
		BufferedImage image = ImageIO.read(file);
		assertEquals(width, image.getWidth());
		assertEquals(height, image.getHeight());
	}

	/**
	 * Fails, showing the whole reply, unless the reply is a success carrying a JSON object. It
	 * then parses everything after the success marker, so a reply ending in success
	 * {"name":"root",...} gives that map.
	 */
	private static Map<?, ?> document(String reply) {
		String prefix = " -> success ";
		assertTrue(reply, reply.contains(prefix + "{"));
		return (Map<?, ?>) DartSide.parseJson(reply.substring(reply.indexOf(prefix) + prefix.length()));
	}

	/**
	 * Builds a map from alternating keys and values. Keys must be Strings, and a repeated key
	 * keeps its last value.
	 */
	private static Map<String, Object> args(Object... keysAndValues) {
		Map<String, Object> map = new HashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	/** Documents of a folder by their paths under it: their columns, and the children of a directory. */
	public static final class TreeProvider extends ContentProvider {
		/**
		 * Static because Robolectric creates the provider, not the test; start() assigns it after
		 * registration.
		 */
		static File top;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			// The document id is a path relative to top: root/Shows/poster.png maps to
			// top/root/Shows/poster.png.
			File file = new File(top, DocumentsContract.getDocumentId(uri));
			// A URI whose last segment is children gives one row per entry of the directory. Any
			// other URI gives one row for the document itself.
			List<File> rows = "children".equals(uri.getLastPathSegment()) ? Arrays.asList(file.listFiles()) : Arrays.asList(file);
			MatrixCursor cursor = new MatrixCursor(projection);
			for (File row : rows) {
				MatrixCursor.RowBuilder builder = cursor.newRow();
				for (String column : projection) {
					switch (column) {
						case "document_id":
							// The id written back is again relative to top, so it can be passed to
							// the next query unchanged.
							builder.add(top.toPath().relativize(row.toPath()).toString());
							break;
						case "_display_name":
							builder.add(row.getName());
							break;
						case "mime_type":
							// Every non-directory is reported as image/png, whatever its name.
							builder.add(row.isDirectory() ? DocumentsContract.Document.MIME_TYPE_DIR : "image/png");
							break;
						case "_size":
							builder.add(row.length());
							break;
						case "last_modified":
							builder.add(row.lastModified());
							break;
						default:
							// Columns not handled above get null, so each row matches the width of
							// the requested projection.
							builder.add(null);
					}
				}
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}
}
