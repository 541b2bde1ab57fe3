package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * One-argument function chosen by kind: 5 names a decoder, 7 names a renderer (for logged lists),
 * 13 and 17 turn an enum into its index, 14 turns an index into a TaskStatus, 18 keeps an index
 * (a task's update mode is an int).
 */
public final class Limiter implements Function1 {
    public final int kind;

    public Limiter(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 5:
                return ((DecoderInfo) value).name;
            case 7:
                return value.getClass().getSimpleName();
            case 13:
            case 17:
                return ((Enum) value).ordinal();
            case 14:
                // The index must lie within TaskStatus.values(), else
                // ArrayIndexOutOfBoundsException; null throws on unboxing.
                return TaskStatus.values()[(Integer) value];
            // Kind 18 and any unlisted kind return the value unchanged.
            default:
                return value;
        }
    }
}
