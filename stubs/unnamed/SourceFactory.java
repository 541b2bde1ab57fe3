// Stand-in for a media3 DefaultMediaSourceFactory supplier (not in this repository): supplies a media source factory of one content type.
package unnamed;

public final class SourceFactory implements Supplier {
    public final Object source;
    public final FactoryHolder holder;
    public final int contentType;

    public SourceFactory(Object source, FactoryHolder holder, int contentType) {
        this.source = source;
        this.holder = holder;
        this.contentType = contentType;
    }

    @Override
    public Object get() {
        if (source instanceof Class) {
            try {
                return ((Class) source).getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return source;
    }
}
