package unnamed;

import java.io.Closeable;

/** A writer to which tagged values can be written. */
public interface TagWriter extends Closeable {

  /**
   * Writes a byte array.
   *
   * @param id The element's ID.
   * @param value The byte array to write.
   */
  void putBytes(int id, byte[] value);

  /**
   * Writes a long value.
   *
   * @param id The element's ID.
   * @param value The long value to write.
   */
  void putLong(int id, long value);

  /**
   * Writes an element with no value.
   *
   * @param id The element's ID.
   */
  void putNull(int id);

  /**
   * Writes a String value.
   *
   * @param id The element's ID.
   * @param value The String to write.
   */
  void putString(int id, String value);

  /**
   * Writes a double value.
   *
   * @param id The element's ID.
   * @param value The double value to write.
   */
  void putDouble(int id, double value);
}
