package unnamed;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** The charset for mpv option values. */
public final class CharsetHolder {
    /**
     * Fixed to UTF-8, whatever the platform's default charset is.
     */
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private CharsetHolder() {
    }
}
