/*
 * Predicate exposed as a singleton Function1 that flags window sidecar display features to drop. A
 * type-1 feature whose rect has zero width, for example, is discarded.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import androidx.window.sidecar.SidecarDisplayFeature;

import kotlin.jvm.functions.Function1;

public final class DisplayFeatureFilter extends Lambda implements Function1 {
    /**
     * Shared instance; the 1 is the arity passed to Lambda.
     */
    public static final DisplayFeatureFilter INSTANCE = new DisplayFeatureFilter(1);

    public DisplayFeatureFilter(int i) {
        super(i);
    }

    // True when the feature is not of type 1 or its bounds are empty.
    public final Boolean shouldDiscard(SidecarDisplayFeature feature) {
        return feature.getType() != 1 || feature.getRect().width() == 0 || feature.getRect().height() == 0;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Casts its argument, so passing anything other than a SidecarDisplayFeature throws
        // ClassCastException.
        return shouldDiscard((SidecarDisplayFeature) obj);
    }
}
