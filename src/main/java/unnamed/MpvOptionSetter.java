/*
 * Sets mpv options by name on one native handle and turns a failed call into an exception.
 */
package unnamed;

import com.beldevex.mpv.MpvPlayer;

import java.util.concurrent.ConcurrentHashMap;

/** {@link MpvPlayer#setOptionString} wrapper that throws on negative mpv error codes. */
public final class MpvOptionSetter {
    public final long handle;

    public MpvOptionSetter(long handle) {
        this.handle = handle;
    }

    public final void setOption(String name, String value) {
        ConcurrentHashMap players = MpvPlayer.players;
        int returnCode = MpvPlayer.setOptionString(handle, name, value);
        if (returnCode < 0) {
            // The message names the option, the value and the code, e.g. "Failed to set option
            // 'vo' to 'gpu': error -5"; a code of zero or above returns silently.
            throw new MpvOptionException(StringHelpers.concatToBuilder("Failed to set option '", name, "' to '", value,
                    "': error ").append(returnCode).toString());
        }
    }
}
