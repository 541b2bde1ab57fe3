package unnamed;

import java.util.Collections;
import java.util.Map;

/** Shared constant values of the player plugin. */
public final class Constants {
    /** Stats reported when no ExoPlayer exists. */
    public static final Map DEFAULT_STATS = Collections.emptyMap();

    /**
     * Not instantiable. DEFAULT_STATS is immutable, so adding to it throws.
     */
    private Constants() {
    }
}
