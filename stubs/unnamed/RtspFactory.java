// Stand-in for a media3 RTSP factory supplier (not in this repository): supplies an RTSP media source factory.
package unnamed;

public final class RtspFactory implements Supplier {
    public final Class factoryClass;
    public final int kind;

    public RtspFactory(Class factoryClass, int kind) {
        this.factoryClass = factoryClass;
        this.kind = kind;
    }

    @Override
    public Object get() {
        try {
            return factoryClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
