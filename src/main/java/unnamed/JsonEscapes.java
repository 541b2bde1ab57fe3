/*
 * Static lookup tables for escaping characters 0 to 92 in JSON strings, indexed by character code;
 * characters past 92 have no entry.
 */
package unnamed;

public abstract class JsonEscapes {
    public static final String[] ESCAPES = new String[93];
    public static final byte[] ESCAPE_CODES = new byte[93];

    static {
        int i;
        for(i = 0; i < 32; ++i) {
            ESCAPES[i] = "\\u" + hexDigit(i >> 12) + hexDigit(i >> 8) + hexDigit(i >> 4) + hexDigit(i);
            ESCAPE_CODES[i] = 1;
        }

        ESCAPES[34] = "\\\"";
        ESCAPES[92] = "\\\\";
        ESCAPES[9] = "\\t";
        ESCAPES[8] = "\\b";
        ESCAPES[10] = "\\n";
        ESCAPES[13] = "\\r";
        ESCAPES[12] = "\\f";
        // For the short escapes, the code is the character written after the backslash, for
        // example 116 ('t') for tab at index 9.
        ESCAPE_CODES[34] = 34;
        ESCAPE_CODES[92] = 92;
        ESCAPE_CODES[9] = 116;
        ESCAPE_CODES[8] = 98;
        ESCAPE_CODES[10] = 110;
        ESCAPE_CODES[13] = 114;
        ESCAPE_CODES[12] = 102;
    }

    public static final char hexDigit(int x) {
        int nibble = x & 15;
        return (char)(nibble < 10 ? '0' + nibble : 'a' + nibble - 10);
    }
}
