// Stand-in for DataStore's DataStoreImpl (not in this repository): one stored value read through its storage connection, written with a new version.
package unnamed

abstract class PersistentStore {
    /** Reads the stored data. */
    interface Connection {
        suspend fun read(block: ReadBlock): Any?
    }

    /** Keeps the version of the stored data. */
    interface Coordinator {
        suspend fun version(): Int
    }

    /** The storage connection, opened on first use. */
    abstract val storage: Lazy<Connection>

    abstract fun coordinator(): Coordinator

    /** Writes the value and returns its new version. */
    abstract suspend fun persist(value: Any?, updateCache: Boolean): Int

    /** The current state (a DataState when there is a value). */
    abstract suspend fun getCurrent(requireLock: Boolean): Any?
}
