/*
 * Produces one of five unrelated values on demand, chosen by the integer given to the constructor:
 * a boolean from the platform level and a system property, a random URL-safe token, a new
 * load-control object, a parsed vendor API level, or a class loaded by reflection. Each call to
 * get works its value out again, since the class keeps only the kind.
 */
package unnamed;

import android.os.Build;
import android.util.Base64;

import java.util.Objects;

public final class ConfigSupplier implements Supplier {
    public final int kind;

    public ConfigSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // True only when the SDK level is above 37 and the property reads exactly "false";
                // a missing property gives false.
                return Build.VERSION.SDK_INT > 37 && Objects.equals(Tags.getSystemProperty("persist.audio.compressed_offload_implicit_aac"), "false");
            case 1:
                byte[] bytes = new byte[12];
                RandomHolder.RANDOM.nextBytes(bytes);
                // Twelve random bytes encode to 16 characters, with no padding because 12 divides
                // by 3; flag 10 is URL_SAFE plus NO_WRAP, so the token also has no newline.
                return Base64.encodeToString(bytes, 10);
            case 2:
                return new DefaultLoadControl(new DefaultAllocator(2), 50000, 1000, 50000, 50000, 2000, 1000, -1, true, BufferDefaults.DEFAULT);
            case 3:
                String apiLevel = Tags.getSystemProperty("ro.vendor.api_level");
                // A missing property is parsed as the empty string, so the parser never receives
                // null.
                return TextParsing.toIntOrNull(apiLevel != null ? apiLevel : "");
            case 4:
                try {
                    return Class.forName("androidx.media3.effect.DefaultVideoFrameProcessor$Factory$Builder");
                } catch (Exception e) {
                    // Any failure to load the class comes back as an unchecked exception.
                    throw new IllegalStateException(e);
                }
            default:
                // Kinds outside 0 to 4 are rejected.
                throw new IllegalStateException();
        }
    }
}
