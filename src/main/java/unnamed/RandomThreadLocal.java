/*
 * Returns the Random held in its ThreadLocalSeed for the calling thread, and throws if that value
 * is null.
 */
package unnamed;

import java.util.Random;

public final class RandomThreadLocal extends RandomProvider {
    public final ThreadLocalSeed threadLocal = new ThreadLocalSeed(0);

    @Override
    public final Random random() {
        Object obj = threadLocal.get();
        obj.getClass();
        return (Random) obj;
    }
}
