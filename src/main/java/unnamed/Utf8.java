package unnamed;

public abstract class Utf8 {

	public static final CursorUtils utf8Encoder;

	static {
		utf8Encoder = PrimitiveSource.supportsArrays && PrimitiveSource.supportsBuffers && !RuntimeInfo.isAndroid() ? new Utf8Encoder(1) : new Utf8Encoder(0);
	}

    /**
     * Returns the number of bytes in the UTF-8-encoded form of {@code sequence}.
     *
     * @throws UnpairedSurrogateException if {@code sequence} contains an unpaired surrogate
     * @throws IllegalArgumentException if the length does not fit in an int
     */
    public static int utf8Length(String sequence) {
      int utf16Length = sequence.length();
      int utf8Length = utf16Length;
      int i = 0;

      // ASCII characters take one byte each.
      while (i < utf16Length && sequence.charAt(i) < 0x80) {
        i++;
      }

      for (; i < utf16Length; i++) {
        char c = sequence.charAt(i);
        if (c < 0x800) {
          utf8Length += ((0x7f - c) >>> 31);
        } else {
          int cnt = 0;
          int len = sequence.length();
          for (; i < len; i++) {
            char ch = sequence.charAt(i);
            if (ch < 0x800) {
              cnt += ((0x7f - ch) >>> 31);
            } else {
              cnt += 2;
              if (Character.isSurrogate(ch)) {
                // A surrogate must start a valid pair.
                if (Character.codePointAt(sequence, i) < (1 << 16)) {
                  throw new UnpairedSurrogateException(i, len);
                }
                i++;
              }
            }
          }
          utf8Length += cnt;
          break;
        }
      }

      if (utf8Length < utf16Length) {
        // The sum overflowed.
        throw new IllegalArgumentException(
            "UTF-8 length does not fit in int: " + (utf8Length + (1L << 32)));
      }
      return utf8Length;
    }
}
