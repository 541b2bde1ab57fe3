package unnamed;

import java.util.Random;

/**
 * Source of the Random used by the current thread.
 */
public abstract class RandomProvider {
    /**
     * The returned instance belongs to the current thread, so do not hand it to others.
     */
    public abstract Random random();
}
