package unnamed

import android.content.Context
import java.io.FilterOutputStream
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/** A value a dispatcher passes on only when it has this type. */
class FilteredValue(val value: Any?)

/** State of a waiter queue whose waiters were all released. */
class ClearedNode : QueueNode()

/** Initial values of waiter queues. */
object QueueDefaults {
    /**
     * A fresh object that no other value equals under the default equals, so an initial queue
     * state can be told apart from any real one.
     */
    @JvmField
    val empty = Any()
}

/** A scope that reads a store's file; write is for scopes that may write. */
interface ReadableScope : java.io.Closeable {
    /**
     * Scopes that keep this default fail on every write; only scopes that may write override it.
     */
    suspend fun write(value: Any?) {
        throw UnsupportedOperationException("This scope is read-only.")
    }
}

/** What was read from a store's file: its bytes, or nothing when the file did not exist. */
class StoreSnapshot(val missing: Boolean, val bytes: ByteArray = ByteArray(0))

/** Reads the whole stream as a snapshot. */
fun readSnapshot(stream: InputStream): StoreSnapshot = StoreSnapshot(false, stream.readBytes())

/** Writes store values: snapshots and byte arrays as their bytes, anything else as its text. */
open class ValueSerializer {
    companion object {
        /**
         * A null value writes no bytes, but the stream is still flushed.
         */
        fun write(value: Any?, out: OutputStream) {
            when (value) {
                is StoreSnapshot -> out.write(value.bytes)
                is ByteArray -> out.write(value)
                null -> Unit
                else -> out.write(value.toString().toByteArray())
            }
            // Flushed on every write so bytes held by a buffering stream reach the one below it
            // before the caller goes on.
            out.flush()
        }
    }
}

/** Passes writes on but leaves the underlying stream open when closed. */
class NonClosingOutputStream(out: OutputStream) : FilterOutputStream(out) {
    /**
     * Passes the whole range in one call; FilterOutputStream's default would write it one byte at
     * a time.
     */
    override fun write(b: ByteArray, off: Int, len: Int) {
        out.write(b, off, len)
    }

    /**
     * Only flushes, so the wrapped stream stays open for whoever owns it.
     */
    override fun close() {
        flush()
    }
}

/** Edits the stored configuration: the items to keep. */
class ConfigTask(val items: List<String>)

/** One edit of the config store. */
class StoreEdit(val task: ConfigTask)

/** The stored configuration of a context, as a list of items. */
class ConfigStore {
    val items = MutableStateFlow<List<String>>(emptyList())

    /**
     * Replaces the items wholly and returns the new list.
     */
    fun update(edit: StoreEdit): List<String> {
        items.value = edit.task.items
        return edit.task.items
    }
}

/**
 * Keyed by application context, so every context of the app shares one store; guarded by
 * synchronized because HashMap is not thread-safe.
 */
private val configStores = HashMap<Context, ConfigStore>()

/** The config store of the application. */
fun openConfigStore(context: Context): ConfigStore = synchronized(configStores) {
    // Falls back to the context itself when it has no application context.
    configStores.getOrPut(context.applicationContext ?: context) { ConfigStore() }
}

/** Loads and persists the configuration items of its context. */
class ConfigLoader(val context: Context) {
    fun persist(items: List<String>): Any? = openConfigStore(context).update(StoreEdit(ConfigTask(items)))
}

/** A store of preferences that its collectors observe. */
interface DataStore {
    /** The current preferences, then each change. */
    val data: Flow<MutablePreferences>

    suspend fun collect(enabled: Boolean, block: ObserveBlock): Any?

    suspend fun updateData(transform: suspend (MutablePreferences) -> MutablePreferences): MutablePreferences
}

/** Preferences kept in memory for the life of the process. */
class MemoryDataStore : DataStore {
    private val state = MutableStateFlow(MutablePreferences(false))

    override val data: Flow<MutablePreferences> get() = state

    override suspend fun collect(enabled: Boolean, block: ObserveBlock): Any? {
        // StateFlow collection never completes, so this suspends until the caller is cancelled.
        state.collect { block.emit(it) }
    }

    override suspend fun updateData(transform: suspend (MutablePreferences) -> MutablePreferences): MutablePreferences {
        // The transform gets a copied map, so its edits reach collectors only once state is
        // replaced with the result.
        val copy = MutablePreferences(LinkedHashMap(state.value.asMap()), false)
        val updated = transform(copy)
        state.value = updated
        return updated
    }
}

/** Hands each stored value to the block while enabled. */
class ObserveBlock(private val store: DataStore, private val block: Function1<*, *>, private val enabled: Boolean) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // When not enabled, every value is dropped.
        if (enabled) {
            (block as Function1<Any?, Any?>).invoke(value)
        }
    }
}

/** Something with a context whose data store is read. */
class DataStoreOwner(val context: Context)

/** Owner of the context whose data store a collector writes. */
class CollectOwner(val context: Context)

/** The data store of each application context. */
object DataStoreProvider {
    private val stores = HashMap<Context, MemoryDataStore>()

    fun get(context: Context): Flow<MutablePreferences> = store(context).data

    fun store(context: Context): MemoryDataStore = synchronized(stores) {
        // Same keying as the config stores: one data store per application context, created on
        // first use.
        stores.getOrPut(context.applicationContext ?: context) { MemoryDataStore() }
    }
}

/** The application's preferences data store. */
val Context.dataStore: DataStore
    get() = DataStoreProvider.store(this)

/** Reads one preference from each stored value; enabled tells whether it is passed on. */
class PreferenceLambda(val key: PreferenceKey, val enabled: Boolean) {
    // When not enabled, every read gives null.
    fun read(preferences: MutablePreferences): Any? = if (enabled) preferences.getPreference(key) else null
}

/** Collects stored values and reads the preference from each. */
class FlowCollectBlock(private val block: PreferenceLambda) : FlowCollector<MutablePreferences> {
    /**
     * Volatile so a thread other than the collector sees the latest value read.
     */
    @Volatile
    var last: Any? = null

    override suspend fun emit(value: MutablePreferences) {
        last = block.read(value)
    }
}

/** preferences[key] = value. */
operator fun MutablePreferences.set(key: PreferenceKey, value: Any?) {
    setPreference(key, value)
}
