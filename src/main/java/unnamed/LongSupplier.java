package unnamed;

import kotlin.jvm.functions.Function0;

/** A value the subtitle scheduler reads each frame (the atlas slots, the renderer generation). */
public interface LongSupplier extends Function0<Object> {
}
