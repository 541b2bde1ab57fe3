// Stand-in for the device's rename(2) (Robolectric's libcore leaves the native call empty): a Robolectric shadow that renames the file.
package unnamed;

import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Os.rename, as the downloader moves and stitches its files with it. */
@Implements(Os.class)
public class ShadowRename {
    @Implementation
    protected static void rename(String oldPath, String newPath) throws ErrnoException {
        try {
            Files.move(Paths.get(oldPath), Paths.get(newPath), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            // Every failure gives EIO here; the real rename reports its own errno.
            throw new ErrnoException("rename", OsConstants.EIO);
        }
    }
}
