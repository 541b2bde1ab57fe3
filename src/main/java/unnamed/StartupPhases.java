package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The startup phases that Dart may report. */
public final class StartupPhases {
    /**
     * Unmodifiable. Names match case-sensitively, so any other spelling counts as unknown.
     */
    public static final Set<String> KNOWN = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("engine", "firstFrame", "ui", "ready")));

    private StartupPhases() {
    }
}
