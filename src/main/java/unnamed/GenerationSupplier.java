package unnamed;

import kotlin.jvm.functions.Function0;

/** The renderer state generation that the subtitle GL thread reads each frame. */
public interface GenerationSupplier extends Function0<Object> {
}
