/*
 * Holds one Watch Next shelf item with immutable fields, built from a Dart map by fromMap. fromMap
 * requires an id and a title and turns other values into text with toString. It reads the numeric
 * fields as longs, using 0 when a key is missing or its value is not a Number.
 */
package unnamed;

import java.util.Map;

/**
 * One item of the Watch Next shelf as Dart sends it: what the program shows, where it opens,
 * its progress, and the key of its poster file.
 */
public final class ShelfRecord {
    public final String id;
    public final String title;
    public final String description;
    public final String posterUri;
    public final String intentUri;
    public final int type;
    public final String releaseDate;
    public final String genre;
    public final String contentRating;
    public final long positionMillis;
    public final long durationMillis;
    public final long lastEngagementMillis;
    public final String fileKey;

    public ShelfRecord(String id, String title, String description, String posterUri, String intentUri, int type, String releaseDate, String genre, String contentRating, long positionMillis, long durationMillis, long lastEngagementMillis, String fileKey) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.posterUri = posterUri;
        this.intentUri = intentUri;
        this.type = type;
        this.releaseDate = releaseDate;
        this.genre = genre;
        this.contentRating = contentRating;
        this.positionMillis = positionMillis;
        this.durationMillis = durationMillis;
        this.lastEngagementMillis = lastEngagementMillis;
        this.fileKey = fileKey;
    }

    /** A record from a map of the field names; id and title are required. */
    public static ShelfRecord fromMap(Map map) {
        Object id = map.get("id");
        Object title = map.get("title");
        // A missing id or title throws IllegalArgumentException; an empty string still passes this
        // check.
        if (id == null || title == null) {
            throw new IllegalArgumentException("A shelf item needs an id and a title");
        }
        // type is narrowed from long with a cast, so a value outside the int range wraps instead
        // of failing.
        return new ShelfRecord(id.toString(), title.toString(), string(map, "description"), string(map, "posterUri"),
                string(map, "intentUri"), (int) number(map, "type"), string(map, "releaseDate"), string(map, "genre"),
                string(map, "contentRating"), number(map, "positionMillis"), number(map, "durationMillis"),
                number(map, "lastEngagementMillis"), string(map, "fileKey"));
    }

    private static String string(Map map, String key) {
        Object value = map.get(key);
        // Non-string values become their text, e.g. an Integer 5 gives "5".
        return value == null ? null : value.toString();
    }

    private static long number(Map map, String key) {
        Object value = map.get(key);
        // Any Number works through longValue: an Integer 1500 gives 1500L and a Double 12.9 gives
        // 12, but a String "1500" gives 0.
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }
}
