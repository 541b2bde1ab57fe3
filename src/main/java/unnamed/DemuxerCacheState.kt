/*
 * Reads mpv cache and file properties as strings and turns them into a bytes-per-second estimate
 * plus, on request, the demuxer's forward and back byte limits.
 */
package unnamed

suspend fun demuxerCacheState(
    owner: MpvPlayerCore,
    includePrecise: Boolean
): DemuxerCacheInfo {
    val core = MpvPlayerCore.debugFlags
    val stateProp = owner.getProperty("demuxer-cache-state") as String?
    val cacheStateValue = if (stateProp != null) {
        // Capture group 1 of the match is read as the cached byte count.
        val match = DebugFlags.find(core, stateProp)
        (match?.groupValues() as GroupValues?)?.get(1) as String?
    } else null
    // Missing or unparsable values fall back to zero, which turns the matching rate term below
    // into zero.
    val cacheBytes = cacheStateValue?.let { StringSearchBase.toLongOrNull(it) }?.toLong() ?: 0L

    val cacheDurationStr = owner.getProperty("demuxer-cache-duration") as String?
    val cacheDurationSec = cacheDurationStr?.let { DoubleParser.toDoubleOrNull(it) } ?: 0.0

    val fileSizeStr = owner.getProperty("file-size") as String?
    val fileSize = fileSizeStr?.let { StringSearchBase.toLongOrNull(it) }?.toLong() ?: 0L

    val durationStr = owner.getProperty("duration") as String?
    val duration = durationStr?.let { DoubleParser.toDoubleOrNull(it) } ?: 0.0

    // Larger of the cache-based and the file-based byte-rate estimates
    val condition = Math.max(if (cacheBytes > 0L && cacheDurationSec >= 1.0) (cacheBytes / cacheDurationSec).toLong() else 0L, if (fileSize > 0L && duration > 0.0) (fileSize / duration).toLong() else 0L)

    val range = if (includePrecise) {
        val maxBytes = (owner.getProperty("demuxer-max-bytes") as String?)?.let { StringSearchBase.toLongOrNull(it) }?.toLong()
        val maxBackBytes = (owner.getProperty("demuxer-max-back-bytes") as String?)?.let { StringSearchBase.toLongOrNull(it) }?.toLong()
        // A range is built only when both limits parse; otherwise it is null.
        if (maxBytes != null && maxBackBytes != null) {
            CacheRange(maxBytes, maxBackBytes)
        } else null
    } else null

    return DemuxerCacheInfo(condition, range)
}
