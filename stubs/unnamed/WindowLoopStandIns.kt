// Stand-in for androidx.window's layout backend (not in this repository): registering a layout consumer with an activity, and unregistering it.
package unnamed

import android.app.Activity
import java.util.concurrent.Executor

/** Where a window layout tracker registers its listeners. */
interface LayoutBackend {
    fun registerLayoutChangeCallback(activity: Activity, executor: Executor, consumer: LayoutConsumer)

    fun unregisterLayoutChangeCallback(consumer: LayoutConsumer)
}

/** A layout listener that sends each layout into the producer's channel. */
fun LayoutConsumer(producer: ProducerJob, kind: Int): LayoutConsumer = object : LayoutConsumer {
    override fun accept(value: Any?) {
        producer.channel.trySend(value)
    }
}

/** Runs each command at once on the calling thread. */
class InlineExecutor(private val kind: Int) : Executor {
    override fun execute(command: Runnable) = command.run()
}

/** Unregisters the consumer from the tracker's backend. */
class UnregisterLayoutAction(private val tracker: WindowLayoutTracker, private val consumer: LayoutConsumer) : () -> Unit {
    override fun invoke() {
        (tracker.backend as LayoutBackend).unregisterLayoutChangeCallback(consumer)
    }
}
