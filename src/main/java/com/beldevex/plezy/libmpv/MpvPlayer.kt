/*
 * Bridges a native libmpv handle to Kotlin coroutines. The native forwarder thread calls the
 * companion callbacks, which find the player for a handle through MpvRuntime.playerFor and push
 * events, hooks, property changes and log lines into unbounded channels with trySend. Four
 * coroutines started in init drain those channels, re-emitting into shared flows or passing hooks
 * to hookHandler. Instance methods first check closed and then call the natives, mostly on
 * Dispatchers.IO. close marks the player closed under the activePlayer lock, destroys the native
 * handle and then closes the channels, which ends the drain loops.
 */
package com.beldevex.plezy.libmpv

import android.content.Context
import android.view.Surface
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.HookEvent
import unnamed.MpvEndFileReason
import unnamed.MpvEvent
import unnamed.MpvException
import unnamed.MpvFormat
import unnamed.MpvLogLevel
import unnamed.MpvLogMessage
import unnamed.MpvPropertyEvent
import unnamed.MpvRuntime

/**
 * Thin JNI-based wrapper around libmpv. One instance per MPV handle.
 *
 * The companion object is the static bridge (JNI callbacks + static
 * natives); the per-instance behavior — channels, shared flows and
 * suspend wrappers — is in [MpvPlayer].
 */
class MpvPlayer(private val handle: Long) : AutoCloseable {

    /**
     * Runs when the class is first initialized, so both libraries are loaded before any external
     * function or callback here is used; mpv is loaded before player.
     */
    companion object {
        init {
            System.loadLibrary("mpv")
            System.loadLibrary("player")
        }

        /** Tracks the currently live instance; cleared in [close]. */
        @JvmField
        val activePlayer = AtomicReference<MpvPlayer?>(null)

        @JvmStatic
        fun create(context: android.content.Context): Long = nativeCreate(context)

        /**
         * Called from the native mpv event forwarder when libmpv emits a
         * hook. If the hook can't be queued (no player, player closed or
         * channel failure), mpv is unblocked right away.
         */
        @JvmStatic
        fun onHook(handle: Long, name: String, id: Long) {
            // The channels are unlimited, so trySend only fails once close has closed the channel;
            // in every failing case control falls through to the native continue.
            val player = MpvRuntime.playerFor(handle)
            if (player != null && !player.closed &&
                !player.hookChannel.trySend(HookEvent(id, name)).isFailure
            ) {
                return
            }
            nativeHookContinue(handle, id)
        }

        /** Continue a hook that was pulled off the hook channel. */
        @JvmStatic
        fun hookContinue(handle: Long, id: Long) {
            // drainHooks continues hooks itself only when no handler is set, so a hookHandler is
            // expected to call this with the hook's id when it is done.
            nativeHookContinue(handle, id)
        }

        /**
         * Returns the raw native result; the suspend command below turns negative values into
         * MpvException.
         */
        @JvmStatic
        fun command(handle: Long, args: Array<String>): Long = nativeCommand(handle, args)

        @JvmStatic
        fun init(handle: Long): Int = nativeInit(handle)

        @JvmStatic
        fun setOption(handle: Long, name: String, value: String): Int =
            nativeSetOptionString(handle, name, value)

        @JvmStatic
        fun setPropertyString(handle: Long, name: String, value: String) =
            nativeSetPropertyString(handle, name, value)

        @JvmStatic
        fun getPropertyString(handle: Long, name: String): String? =
            nativeGetPropertyString(handle, name)

        @JvmStatic
        fun setPause(handle: Long, pause: Boolean) =
            nativeSetPropertyBoolean(handle, "pause", pause)

        @JvmStatic
        fun getPause(handle: Long): Boolean? =
            nativeGetPropertyBoolean(handle, "pause")

        /**
         * Returns the native status code unchanged, with no check here.
         */
        @JvmStatic
        fun setLogLevel(handle: Long, level: String): Int =
            nativeSetLogLevel(handle, level)

        /**
         * Called from the native mpv event forwarder thread when an
         * observed property changes.
         */
        @JvmStatic
        fun onPropertyChanged(
            handle: Long,
            name: String,
            value: String,
            generation: Long,
            hasGeneration: Boolean,
        ) {
            // The flag pair becomes a nullable generation, e.g. generation 0 with hasGeneration
            // false gives null. The trySend result is ignored, so a change reported after close is
            // dropped. The overloads differ only by the value's type.
            MpvRuntime.playerFor(handle)?.propertyChannel?.trySend(
                MpvPropertyEvent.StringProperty(name, value, generation.takeIf { hasGeneration })
            )
        }

        @JvmStatic
        fun onPropertyChanged(
            handle: Long,
            name: String,
            value: Long,
            generation: Long,
            hasGeneration: Boolean,
        ) {
            MpvRuntime.playerFor(handle)?.propertyChannel?.trySend(
                MpvPropertyEvent.LongProperty(name, value, generation.takeIf { hasGeneration })
            )
        }

        /**
         * Variant for a property that changes with no value attached.
         */
        @JvmStatic
        fun onPropertyChanged(
            handle: Long,
            name: String,
            generation: Long,
            hasGeneration: Boolean,
        ) {
            MpvRuntime.playerFor(handle)?.propertyChannel?.trySend(
                MpvPropertyEvent.NoneProperty(name, generation.takeIf { hasGeneration })
            )
        }

        @JvmStatic
        fun onPropertyChanged(
            handle: Long,
            name: String,
            value: Double,
            generation: Long,
            hasGeneration: Boolean,
        ) {
            MpvRuntime.playerFor(handle)?.propertyChannel?.trySend(
                MpvPropertyEvent.DoubleProperty(name, value, generation.takeIf { hasGeneration })
            )
        }

        @JvmStatic
        fun onPropertyChanged(
            handle: Long,
            name: String,
            value: Boolean,
            generation: Long,
            hasGeneration: Boolean,
        ) {
            MpvRuntime.playerFor(handle)?.propertyChannel?.trySend(
                MpvPropertyEvent.BooleanProperty(name, value, generation.takeIf { hasGeneration })
            )
        }

        /**
         * Called from the native forwarder thread when a log line is emitted.
         *
         * Levels not present in [MpvLogLevel] are dropped. Trailing
         * whitespace is stripped so downstream filters can use `endsWith`
         * without defensive trims.
         */
        @JvmStatic
        fun onLogMessage(handle: Long, prefix: String, level: Int, text: String) {
            // Linear search over the enum; a level with no matching nativeId returns here, before
            // any player lookup.
            val logLevel = MpvLogLevel.entries.firstOrNull { it.nativeId == level } ?: return
            MpvRuntime.playerFor(handle)?.logChannel?.trySend(
                MpvLogMessage(prefix, logLevel, text.trimEnd())
            )
        }

        /**
         * Called from the native forwarder thread when a file ends.
         * Reasons unknown to [MpvEndFileReason] are passed on as null.
         */
        @JvmStatic
        fun onEndFile(handle: Long, reason: Int, generation: Long, hasGeneration: Boolean) {
            val player = MpvRuntime.playerFor(handle) ?: return
            // Unlike an unknown log level, an unknown reason does not drop the event; EndFile is
            // still sent with a null reason.
            val endReason = MpvEndFileReason.entries.firstOrNull { it.nativeId == reason }
            player.eventChannel.trySend(MpvEvent.EndFile(endReason, generation.takeIf { hasGeneration }))
        }

        /**
         * Called from the native forwarder thread for non-property mpv
         * events (start-file, file-loaded, playback-restart).
         */
        @JvmStatic
        fun onEvent(
            handle: Long,
            eventId: Int,
            generation: Long,
            hasGeneration: Boolean,
            position: Double,
            hasPosition: Boolean,
        ) {
            val generationValue = generation.takeIf { hasGeneration }
            // Position is kept only when flagged and finite, so NaN or infinity arrive as null.
            val positionValue = position.takeIf { hasPosition && it.isFinite() }
            // Any other event id yields null and returns, so only these three event types reach
            // eventChannel.
            val event = when (eventId) {
                // MPV_EVENT_START_FILE
                6 -> MpvEvent.StartFile(generationValue)
                // MPV_EVENT_FILE_LOADED
                8 -> MpvEvent.FileLoaded(generationValue)
                // MPV_EVENT_PLAYBACK_RESTART
                21 -> MpvEvent.PlaybackRestart(generationValue, positionValue)
                else -> null
            } ?: return
            MpvRuntime.playerFor(handle)?.eventChannel?.trySend(event)
        }

        @JvmStatic
        private external fun nativeCreate(context: android.content.Context): Long

        @JvmStatic
        private external fun nativeDestroy(handle: Long)

        @JvmStatic
        private external fun nativeAttachSurfaces(handle: Long, videoSurface: android.view.Surface, pgsSurface: android.view.Surface?): Int

        @JvmStatic
        private external fun nativeCommand(handle: Long, args: Array<String>): Long

        @JvmStatic
        private external fun nativeInit(handle: Long): Int

        @JvmStatic
        private external fun nativeSetPropertyString(handle: Long, name: String, value: String)

        @JvmStatic
        private external fun nativeGetPropertyString(handle: Long, name: String): String?

        @JvmStatic
        private external fun nativeSetPropertyBoolean(handle: Long, name: String, value: Boolean)

        @JvmStatic
        private external fun nativeGetPropertyBoolean(handle: Long, name: String): Boolean?

        @JvmStatic
        private external fun nativeSetOptionString(handle: Long, name: String, value: String): Int

        @JvmStatic
        private external fun nativeObserveProperty(handle: Long, name: String, format: Int)

        @JvmStatic
        private external fun nativeSetLogLevel(handle: Long, level: String): Int

        @JvmStatic
        private external fun nativeHookContinue(handle: Long, id: Long)

    }

    // Unbounded channels: the native bridges do non-suspending `trySend`,
    // and bursts must not drop events.
    private val eventChannel = Channel<MpvEvent>(Channel.UNLIMITED)
    private val hookChannel = Channel<HookEvent>(Channel.UNLIMITED)
    private val propertyChannel = Channel<MpvPropertyEvent>(Channel.UNLIMITED)
    private val logChannel = Channel<MpvLogMessage>(Channel.UNLIMITED)

    /**
     * No replay and 256 extra slots: with no subscribers emit returns at once and the value is
     * lost; when a slow subscriber fills the buffer, emit suspends the drain coroutine and items
     * pile up in the unbounded channel instead.
     */
    private val _events = MutableSharedFlow<MpvEvent>(extraBufferCapacity = 256)
    private val _propertyEvents = MutableSharedFlow<MpvPropertyEvent>(extraBufferCapacity = 256)
    private val _logMessages = MutableSharedFlow<MpvLogMessage>(extraBufferCapacity = 256)

    /**
     * Read without locking by native callbacks and drain coroutines; written only inside the
     * activePlayer lock in close.
     */
    @Volatile
    private var closed: Boolean = false

    /** Receives queued hooks; when unset, hooks are continued immediately. */
    @Volatile
    var hookHandler: (suspend (HookEvent) -> Unit)? = null

    /**
     * The shared flow fields above are initialized before these coroutines start, because
     * initializers run in declaration order. SupervisorJob keeps a failure in one drain loop from
     * cancelling the other three.
     */
    init {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        scope.launch { drainEvents() }
        scope.launch { drainHooks() }
        scope.launch { drainProperties() }
        scope.launch { drainLogs() }
    }

    val events: SharedFlow<MpvEvent> = _events.asSharedFlow()

    val propertyEvents: SharedFlow<MpvPropertyEvent> = _propertyEvents.asSharedFlow()

    val logMessages: SharedFlow<MpvLogMessage> = _logMessages.asSharedFlow()

    private suspend fun drainEvents() {
        for (event in eventChannel) {
            _events.emit(event)
        }
    }

    /**
     * Hooks are processed one at a time: the handler runs inline, so a slow handler delays every
     * later hook.
     */
    private suspend fun drainHooks() {
        for (hook in hookChannel) {
            val handler = hookHandler
            if (handler != null) {
                handler(hook)
            } else {
                // Holding the same lock that close uses to set closed before nativeDestroy ensures
                // this continue never runs on a destroyed handle.
                synchronized(activePlayer) {
                    if (!closed) nativeHookContinue(handle, hook.id)
                }
            }
        }
    }

    private suspend fun drainProperties() {
        for (event in propertyChannel) {
            _propertyEvents.emit(event)
        }
    }

    private suspend fun drainLogs() {
        for (msg in logChannel) {
            _logMessages.emit(msg)
        }
    }

    private fun checkNotClosed() {
        check(!closed) { "MpvPlayer has been closed" }
    }

    /**
     * Each call registers the property again with mpv. The returned flow keeps only LongProperty
     * events with this name, and since there is no replay it sees only changes emitted while it is
     * collected.
     */
    fun observeLongProperty(name: String): Flow<Long> {
        checkNotClosed()
        // 4 = MPV_FORMAT_INT64
        nativeObserveProperty(handle, name, 4)
        return propertyEvents
            .filterIsInstance<MpvPropertyEvent.LongProperty>()
            .filter { it.name == name }
            .map { it.value }
    }

    /**
     * Only registers the observation; callers read the values from propertyEvents themselves.
     */
    fun observeProperty(name: String, format: MpvFormat) {
        checkNotClosed()
        nativeObserveProperty(handle, name, format.nativeId)
    }

    fun observeStringProperty(name: String): Flow<String> {
        checkNotClosed()
        // 1 = MPV_FORMAT_STRING
        nativeObserveProperty(handle, name, 1)
        return propertyEvents
            .filterIsInstance<MpvPropertyEvent.StringProperty>()
            .filter { it.name == name }
            .map { it.value }
    }

    suspend fun setProperty(name: String, value: String) {
        checkNotClosed()
        // Moves the blocking native call off the caller's thread; checkNotClosed runs first, on
        // the caller's thread.
        withContext(Dispatchers.IO) {
            nativeSetPropertyString(handle, name, value)
        }
    }

    suspend fun setPaused(paused: Boolean) {
        checkNotClosed()
        withContext(Dispatchers.IO) {
            nativeSetPropertyBoolean(handle, "pause", paused)
        }
    }

    suspend fun initialize(): Int {
        checkNotClosed()
        return withContext(Dispatchers.IO) {
            // Resolves to the companion init, so the native status code is returned unchanged.
            handle.let { h ->
                init(h)
            }
        }
    }

    suspend fun getProperty(name: String): String? {
        checkNotClosed()
        return withContext(Dispatchers.IO) {
            getPropertyString(handle, name)
        }
    }

    /**
     * Runs synchronously on the caller's thread; pgsSurface may be null, and any negative native
     * result throws.
     */
    fun attachSurfaces(videoSurface: Surface, pgsSurface: Surface?) {
        checkNotClosed()
        MpvRuntime.breadcrumb("MPV surface handoff")
        val result = nativeAttachSurfaces(handle, videoSurface, pgsSurface)
        if (result < 0) throw MpvException("Failed to attach MPV surfaces: error $result")
    }

    /** Runs an mpv command; returns its positive result, or null for zero. */
    suspend fun command(vararg args: String): Long? {
        checkNotClosed()
        // A vararg parameter arrives as Array<out String>, so it is cast to the Array<String> the
        // native signature takes.
        @Suppress("UNCHECKED_CAST")
        val num = withContext(Dispatchers.IO) {
            MpvPlayer.command(handle, args as Array<String>)
        }
        // Example: 0 returns null, 3 returns 3, and -1 from "seek" throws "Command 'seek' failed:
        // error -1"; with no args the name is empty.
        if (num < 0) throw MpvException("Command '${args.firstOrNull() ?: ""}' failed: error $num")
        return if (num > 0) num else null
    }

    /**
     * A second call returns inside the lock. nativeDestroy runs outside the lock but only after
     * closed is set, so a concurrent drainHooks continue either finished earlier or sees closed.
     * compareAndSet clears activePlayer only if it still refers to this instance.
     */
    override fun close() {
        synchronized(activePlayer) {
            if (closed) return
            MpvRuntime.breadcrumb("MPV destruction")
            closed = true
            hookHandler = null
            activePlayer.compareAndSet(this, null)
        }
        nativeDestroy(handle)
        // Closing lets each drain loop deliver what is already buffered and then end. After this,
        // trySend from the callbacks fails, so onHook continues new hooks natively.
        eventChannel.close()
        hookChannel.close()
        propertyChannel.close()
        logChannel.close()
    }

}
