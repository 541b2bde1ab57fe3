package unnamed

/** The marker a suspending step returns when it suspended. */
object CoroutineMarker {
    /**
     * The same object as the standard marker, so identity comparisons with it hold.
     */
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
