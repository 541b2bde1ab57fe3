/*
 * Turns a Number holding an Android AudioFormat encoding constant into a short lower-case label
 * for logs; codes without a label come back as their decimal text.
 */
package unnamed;

import android.media.AudioFormat;

import kotlin.jvm.functions.Function1;

/** Formats an int for logs; kind 17 names an audio encoding, for example 5 as "ac3". */
public final class IntFormatter implements Function1 {
    public final MapViewHost host;
    public final int kind;

    public IntFormatter(MapViewHost host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        // Any Number is accepted and truncated to int by intValue; a value that is not a Number
        // throws ClassCastException.
        int encoding = ((Number) value).intValue();
        switch (encoding) {
            case AudioFormat.ENCODING_PCM_16BIT: return "pcm16";
            case AudioFormat.ENCODING_PCM_FLOAT: return "pcmf";
            case AudioFormat.ENCODING_AC3: return "ac3";
            case AudioFormat.ENCODING_E_AC3: return "eac3";
            case AudioFormat.ENCODING_E_AC3_JOC: return "eac3joc";
            case AudioFormat.ENCODING_DTS: return "dts";
            case AudioFormat.ENCODING_DTS_HD: return "dtshd";
            case AudioFormat.ENCODING_DOLBY_TRUEHD: return "truehd";
            case AudioFormat.ENCODING_IEC61937: return "iec61937";
            // Encodings not listed above, such as PCM widths other than 16-bit or float, fall back
            // to the plain number, so the result is never null.
            default: return String.valueOf(encoding);
        }
    }
}
