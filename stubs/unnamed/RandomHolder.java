// Stand-in for a shared random source (not in this repository): one SecureRandom for the process.
package unnamed;

import java.security.SecureRandom;

public final class RandomHolder {
    public static final SecureRandom RANDOM = new SecureRandom();

    private RandomHolder() {
    }
}
