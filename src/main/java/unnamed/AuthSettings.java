/*
 * Holds authentication settings (tokens, header, cookie, field and settings maps, timestamps, a
 * name) and fills token placeholders into string maps. $childSerializers has one slot per field in
 * declaration order, with a lazily built entry for each of the four map fields and null for the
 * others.
 */
package unnamed;

import kotlin.LazyThreadSafetyMode;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;

public final class AuthSettings {
  public static final AuthCompanion Companion = new AuthCompanion();
  public static final Lazy[] $childSerializers;

  public String accessToken;
  public Map headers;
  public Map cookies;
  public Long createdAt;
  public String refreshToken;
  public Map fields;
  public Map settings;
  public String name;
  public Long expiresAt;

  static {
    SerializerFactory factory = new SerializerFactory(12);
    LazyThreadSafetyMode mode = LazyThreadSafetyMode.PUBLICATION;
    $childSerializers = new Lazy[]{null, ErrorReporter.lazyOf(mode, factory), ErrorReporter.lazyOf(mode, new SerializerFactory(13)), null, null,
      ErrorReporter.lazyOf(mode, new SerializerFactory(14)), ErrorReporter.lazyOf(mode, new SerializerFactory(15)), null, null};
  }

  /**
   * Builds a new map in the input's iteration order, replacing {accessToken} and {refreshToken} in
   * each value through replaceAllOccurrences; a null token leaves its placeholder as it is. Keys
   * and values must be Strings.
   */
  public final LinkedHashMap replaceTokens(Map map) {
    LinkedHashMap linkedHashMap = new LinkedHashMap<>();
    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
      String key = (String) entry.getKey();
      String value = (String) entry.getValue();
      String accessToken = this.accessToken;
      if (accessToken != null) {
        value = StringUtilsKt.replaceAllOccurrences(value, "{accessToken}", accessToken);
      }
      String refreshToken = this.refreshToken;
      if (refreshToken != null) {
        value = StringUtilsKt.replaceAllOccurrences(value, "{refreshToken}", refreshToken);
      }
      linkedHashMap.put(key, value);
    }

    return linkedHashMap;
  }
}
