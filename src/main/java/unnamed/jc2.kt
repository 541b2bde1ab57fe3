package unnamed

import kotlin.jvm.internal.Ref

class jc2(completion: Continuation) : BaseContinuation(completion) {
    @JvmField
    var q: Ref.ObjectRef<*>? = null

    @JvmField
    var r: Any? = null

    @JvmField
    var s: Int = 0

    /**
     * Stores the resumed value and marks s before calling oq0.G again.
     */
    override fun invokeSuspend(r: Any?): Any? {
        this.r = r
        // The sign bit marks the call as a resumption
        s = s or Int.MIN_VALUE
        return oq0.G(0L, null, this)
    }
}
