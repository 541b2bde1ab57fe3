/*
 * getFileExtension returns the text after the last dot in a file name, or an empty string when
 * there is no dot: "a.tar.gz" gives "gz" and "name." gives "". writeStringToStream encodes a
 * string into an output stream. Short strings are encoded in one step, while long ones pass
 * through a reusable CharsetEncoder in chunks of 8192 chars that replace malformed or unmappable
 * input.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;

public abstract class FileUtils extends AppConfig {
    public static String getFileExtension(File file) {
        String fileName = file.getName();
        String extension = "";

        // Starting at the last index searches the whole name, the same as lastIndexOf('.').
        int i = fileName.lastIndexOf('.', fileName.length() - 1);
        if (i != -1) {
            extension = fileName.substring(i + 1, fileName.length());
        }

        return extension;
    }
    
    public static final void writeStringToStream(FileOutputStream os, String str, Charset charset) throws IOException {
        // Strings under 16384 chars are encoded in one getBytes call, which avoids the chunking
        // loop.
        if (str.length() < 1024*16) {
            byte[] bytes = str.getBytes(charset);
            os.write(bytes);
        } else {
            CharsetEncoder encoder = charset.newEncoder()
                    .onMalformedInput(CodingErrorAction.REPLACE)
                    .onUnmappableCharacter(CodingErrorAction.REPLACE);
            CharBuffer charBuffer = CharBuffer.allocate(8 * 1024);
            // The byte buffer holds 8192 chars at the encoder's maximum bytes per char, so one
            // chunk should fit without overflow.
            ByteBuffer byteBuffer = ByteBuffer.allocate(8 * 1024 * ((int) Math.ceil(encoder.maxBytesPerChar())));

            // number of chars carried over at the start of the char buffer
            int carried = 0;
            int strIndex = 0;
            while (strIndex < str.length()) {
                // A carried char takes the first slot, so only 8191 new chars are read that round
                // instead of 8192.
                int min = Math.min((8 * 1024) - carried, str.length() - strIndex);
                int end = strIndex + min;
                str.getChars(strIndex, end, charBuffer.array(), carried);
                charBuffer.limit(min + carried);
                // Set to 1 before encoding and reset to 0 below when the encoder consumed every
                // char.
                carried = 1;

                // endOfInput is true only for the chunk that reaches the end of the string.
                CoderResult result = encoder.encode(charBuffer, byteBuffer, end == str.length());
                // Any result other than underflow, such as overflow or an error, goes to
                // illegalState and stops the loop.
                if (!result.isUnderflow()) {
                    io.sentry.ThrowHelper.illegalState("Check failed.");
                    break;
                }
                os.write(byteBuffer.array(), 0, byteBuffer.position());
                // an unencoded char left over (e.g. half a surrogate pair) moves to the front for the next round
                if (charBuffer.position() != charBuffer.limit()) {
                    // get() reads the char at the buffer's position, which is the first unconsumed
                    // one, and copies it into slot 0.
                    charBuffer.put(0, charBuffer.get());
                } else {
                    carried = 0;
                }
                charBuffer.clear();
                byteBuffer.clear();
                strIndex = end;
            }
        }
    }
}
