package unnamed;

import kotlin.jvm.functions.Function1;

/** Decides for a format whether direct (undecoded) output must be blocked. */
public interface DirectOutputPredicate extends Function1 {
}
