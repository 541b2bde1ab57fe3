// Stand-in for a media3 loading failure (not in this repository): CacheException, unchecked.
package unnamed;

public class CacheException extends RuntimeException {
    public CacheException(String message) {
        super(message);
    }
}
