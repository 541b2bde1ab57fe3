/*
 * Holds the saved locals of DocumentProps.load (context, task and two refs) between suspensions;
 * invokeSuspend stores the resume value, sets the top bit of flags and calls load again with null
 * arguments and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import kotlin.jvm.internal.Ref

// Continuation state for DocumentProps.load.
class LoadContinuation(completion: Continuation?) : BaseContinuation(completion) {
    var context: Context? = null
    var task: DownloadTask? = null
    var taskRef: Ref.ObjectRef<Any?>? = null
    var resultRef: Ref.ObjectRef<Any?>? = null
    var result: Any? = null
    var flags: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        flags = flags or (1 shl 31)
        return DocumentProps.load(null, null, this)
    }
}
