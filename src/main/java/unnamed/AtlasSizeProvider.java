package unnamed;

import kotlin.jvm.functions.Function1;

/** Picks the atlas page size (a Pair of width and height) from the GL max texture size. */
public interface AtlasSizeProvider extends Function1<Object, Object> {
}
