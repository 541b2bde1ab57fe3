/*
 * Drives the Watch Next channel through DartSide against TvProvider, an in-memory content provider
 * registered under the android.media.tv authority, then reads back the rows the channel inserted
 * or changed. Most calls carry an ownerKey, a syncTime and a list of item maps built by item().
 * migrateGrants instead moves the legacy grant sets from the plezy_tv_shelf preferences into
 * plezy_tv_shelf_store and records shelf_schema_version 1. Each test starts from a new activity
 * and an empty provider created in start().
 */
package com.beldevex.plezy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The TV Watch Next shelf, called as Dart calls it. An in-memory TV provider
 * (android.media.tv) holds the Watch Next programs that the shelf publishes and updates.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchNextTest {
	private static final String CHANNEL = "com.beldevex.plezy/watch_next";
	/**
	 * This grant URI goes into the legacy set; after migration it must appear in the store's uris
	 * set.
	 */
	private static final String POSTER = "content://com.beldevex.plezy.test/poster/1";

	private PlezyActivity activity;
	private DartSide dart;
	private TvProvider tv;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(PlezyActivity.class).setup().get();
		dart = new DartSide(activity.getFlutterEngine(), line -> { });
		// The provider instance is kept so tests can inspect its rows directly.
		tv = Robolectric.setupContentProvider(TvProvider.class, "android.media.tv");
	}

	@Test
	public void grantedUriSyncPublishesPrograms() {
		// Of the two items sent, the one at position 60_000 must become a type 0 row and the one
		// at 0 a type 1 row, in the order sent.
		assertEquals(CHANNEL + " grantedUriSync -> success true", call("grantedUriSync", item("movie-1", "A Movie", 60_000), item("ep-2", "An Episode", 0)));
		assertEquals(2, tv.rows.size());
		ContentValues movie = tv.rows.get(0);
		assertEquals("movie-1", movie.getAsString("internal_provider_id"));
		assertEquals("A Movie", movie.getAsString("title"));
		assertEquals("https://example.com/movie-1.jpg", movie.getAsString("poster_art_uri"));
		assertEquals(0, (int) movie.getAsInteger("watch_next_type"));
		assertEquals(60_000, (int) movie.getAsInteger("last_playback_position_millis"));
		assertEquals(1, (int) tv.rows.get(1).getAsInteger("watch_next_type"));
	}

	@Test
	public void progressUpdateChangesPublishedProgramsOnly() {
		assertEquals(CHANNEL + " grantedUriSync -> success true", call("grantedUriSync", item("movie-1", "A Movie", 60_000)));
		// The _id assigned on insert, used to prove the update changed this row in place rather
		// than adding another.
		long id = tv.rows.get(0).getAsLong("_id");
		assertEquals(CHANNEL + " watchNextProgressUpdate -> success true", call("watchNextProgressUpdate", item("movie-1", "A Movie", 90_000)));
		assertEquals(1, tv.rows.size());
		assertEquals(id, (long) tv.rows.get(0).getAsLong("_id"));
		assertEquals(90_000, (int) tv.rows.get(0).getAsInteger("last_playback_position_millis"));
		// a changed title is more than progress: null, the row stays as it was
		assertEquals(CHANNEL + " watchNextProgressUpdate -> success null", call("watchNextProgressUpdate", item("movie-1", "Renamed", 120_000)));
		assertEquals(90_000, (int) tv.rows.get(0).getAsInteger("last_playback_position_millis"));
	}

	@Test
	public void migrateGrantsMovesLegacyGrantsOnce() {
		legacyGrants(activity);
		Map<String, Object> args = args("ownerKey", "server-1", "syncTime", 1000);
		assertEquals(CHANNEL + " migrateGrants -> success true", dart.call(CHANNEL, "migrateGrants", args));
		assertMigrated(activity);
		// The same arguments are sent again. The legacy keys are gone and the schema version is
		// set, so nothing moves and the reply is false.
		assertEquals(CHANNEL + " migrateGrants -> success false", dart.call(CHANNEL, "migrateGrants", args));
	}

	@Test
	public void receiverMigratesOnPackageReplaced() {
		legacyGrants(activity);
		// The migration is waited for rather than assumed done. The loop below idles the Dart side
		// up to 200 times until shelf_schema_version reads 1, after which assertMigrated fails if
		// it never did.
		activity.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
		SharedPreferences prefs = activity.getSharedPreferences("plezy_tv_shelf", 0);
		for (int i = 0; i < 200 && prefs.getInt("shelf_schema_version", 0) != 1; i++) {
			dart.idle(20);
		}
		assertMigrated(activity);
	}

	@Test
	public void argumentErrorsAndTooManyItems() {
		// An item with an id but no title makes the whole call fail with INVALID_ARGUMENT.
		assertEquals(CHANNEL + " grantedUriSync -> error INVALID_ARGUMENT A shelf item needs an id and a title null",
				call("grantedUriSync", args("id", "movie-1")));
		assertEquals(CHANNEL + " migrateGrants -> error INVALID_ARGUMENT ownerKey is required null",
				dart.call(CHANNEL, "migrateGrants", args("syncTime", 1000)));
		// With 21 items the call answers false and writes no row, so the whole batch is refused
		// rather than trimmed.
		Map<String, Object>[] many = new Map[21];
		for (int i = 0; i < many.length; i++) {
			many[i] = item("id-" + i, "t", 0);
		}
		assertEquals(CHANNEL + " grantedUriSync -> success false", call("grantedUriSync", many));
		assertTrue(tv.rows.isEmpty());
	}

	@SafeVarargs
	private final String call(String method, Map<String, Object>... items) {
		return dart.call(CHANNEL, method, args("ownerKey", "server-1", "syncTime", 1000, "items", Arrays.asList(items)));
	}

	/**
	 * The poster and intent URIs are derived from the id, so movie-1 gets a poster ending in
	 * movie-1.jpg. The duration and last engagement are fixed.
	 */
	private static Map<String, Object> item(String id, String title, long position) {
		return args("id", id, "title", title, "posterUri", "https://example.com/" + id + ".jpg", "intentUri", "plezy://play/" + id,
				"positionMillis", position, "durationMillis", 5_400_000L, "lastEngagementMillis", 1_700_000_000_000L);
	}

	private static void legacyGrants(Context context) {
		// commit() writes synchronously, so the legacy sets are stored before the migration reads
		// them.
		context.getSharedPreferences("plezy_tv_shelf", 0).edit()
				.putStringSet("granted_uris", Collections.singleton(POSTER))
				.putStringSet("granted_packages", Collections.singleton("com.example.launcher")).commit();
	}

	/**
	 * Migrated means: schema version 1, the legacy uris key removed, and both sets copied
	 * unchanged into plezy_tv_shelf_store.
	 */
	private static void assertMigrated(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("plezy_tv_shelf", 0);
		assertEquals(1, prefs.getInt("shelf_schema_version", 0));
		assertFalse(prefs.contains("granted_uris"));
		SharedPreferences store = context.getSharedPreferences("plezy_tv_shelf_store", 0);
		assertEquals(Collections.singleton(POSTER), store.getStringSet("uris", null));
		assertEquals(Collections.singleton("com.example.launcher"), store.getStringSet("packages", null));
	}

	private static Map<String, Object> args(Object... keysAndValues) {
		Map<String, Object> map = new HashMap<>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put((String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	/** The TV provider's Watch Next programs in memory: rows by _id, in insertion order. */
	public static final class TvProvider extends ContentProvider {
		/**
		 * A synchronized list; matching() also locks it while iterating, so a concurrent insert
		 * cannot break the loop.
		 */
		final List<ContentValues> rows = Collections.synchronizedList(new ArrayList<>());
		/**
		 * Ids start at 1 and are never reused, even after a delete.
		 */
		private long nextId = 1;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			MatrixCursor cursor = new MatrixCursor(projection);
			for (ContentValues row : matching(uri)) {
				// Each projected column is copied from the row's values; a column the row lacks
				// comes out null.
				Object[] values = new Object[projection.length];
				for (int i = 0; i < projection.length; i++) {
					values[i] = row.get(projection[i]);
				}
				cursor.addRow(values);
			}
			return cursor;
		}

		@Override
		public synchronized Uri insert(Uri uri, ContentValues values) {
			// Copies the values so the caller's later changes cannot alter the stored row, then
			// stamps the next _id.
			ContentValues row = new ContentValues(values);
			row.put("_id", nextId);
			rows.add(row);
			return ContentUris.withAppendedId(uri, nextId++);
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			List<ContentValues> matched = matching(uri);
			for (ContentValues row : matched) {
				// Merges the new values into the row; columns absent from values keep their old
				// contents.
				row.putAll(values);
			}
			return matched.size();
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			List<ContentValues> matched = matching(uri);
			rows.removeAll(matched);
			return matched.size();
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		private List<ContentValues> matching(Uri uri) {
			List<ContentValues> matched = new ArrayList<>();
			synchronized (rows) {
				for (ContentValues row : rows) {
					// A URI with fewer than two path segments matches every row. Otherwise its
					// last segment is the id, so a URI ending in /5 matches only the row with _id
					// 5. The selection arguments are never consulted.
					if (uri.getPathSegments().size() < 2 || row.getAsLong("_id") == ContentUris.parseId(uri)) {
						matched.add(row);
					}
				}
			}
			return matched;
		}
	}
}
