package unnamed;

import kotlin.jvm.internal.TypeIntrinsics;

/** Checks that a function object takes the given number of arguments. */
public final class TypeIntersector {
    private TypeIntersector() {
    }

    /**
     * The argument order flips: arity comes first here, but the function comes first for
     * TypeIntrinsics.
     */
    public static Object checkFunctionArity(int arity, Object function) {
        return TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }
}
