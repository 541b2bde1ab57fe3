/*
 * Bound function reference that routes a three-string log callback to MapViewHost.log on the bound
 * receiver. The getClass calls make a null argument fail immediately with NullPointerException.
 */
package unnamed;

import kotlin.Unit;

public final class MpvLogCallback extends FunctionReference implements TripleFunction {
    public MpvLogCallback(int arity, Object boundReceiver, Class ownerClass, String name, String signature, int flags) {
        super(arity, boundReceiver, ownerClass, name, signature, flags);
    }

    @Override
    public final Object apply3(Object first, Object second, Object third) {
        String prefix = (String) first;
        String level = (String) second;
        String text = (String) third;
        prefix.getClass();
        level.getClass();
        text.getClass();
        ((MapViewHost) this.receiver).log(prefix, level, text);
        return Unit.INSTANCE;
    }
}
