// Stand-in for DataStore's read lambda of a storage connection (not in this repository): which read (kind) to run.
package unnamed

class ReadBlock(val kind: Int, val completion: Any?)
