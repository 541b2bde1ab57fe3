// Stand-in for media3 Util (not in this repository): device information.
package unnamed;

public final class Util {
    public static final String DEVICE_INFO = InflaterHelper.DEVICE_INFO;

    private Util() {
    }
}
