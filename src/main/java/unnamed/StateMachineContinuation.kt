/*
 * Keeps the suspended state of SuspendBlock.execute in its fields; on resume, invokeSuspend
 * records the result, sets the top bit of flags and re-enters owner.execute with false and this
 * continuation.
 */
package unnamed

import java.io.Serializable
import kotlin.jvm.internal.Ref

class StateMachineContinuation(
    private val owner: SuspendBlock,
    completion: Continuation?
) : BaseContinuation(completion) {

    var first: Any? = null
    var second: Any? = null
    var key: Serializable? = null
    var ref: Ref.ObjectRef<Any?>? = null
    var flag: Boolean = false

    var count: Int = 0
    var result: Any? = null
    var flags: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        flags = flags or (1 shl 31)
        return owner.execute(false, this)
    }
}
