/*
 * Adapts AtlasRenderer.resolveAtlasDims to a one-argument call: invoke unboxes the boxed max
 * texture size and passes the int on to the receiver, returning its result.
 */
package unnamed;

/** Reference to AtlasRenderer.resolveAtlasDims(int). */
public final class RendererFunctionRef implements AtlasSizeProvider {
    public final AtlasRenderer receiver;
    public final String name;

    public RendererFunctionRef(int arity, AtlasRenderer receiver, Class owner, String name, String signature, int flags, int kind) {
        this.receiver = receiver;
        this.name = name;
    }

    @Override
    public Object invoke(Object maxTextureSize) {
        // The argument must be a Number, or the cast throws ClassCastException.
        return receiver.resolveAtlasDims(((Number) maxTextureSize).intValue());
    }
}
