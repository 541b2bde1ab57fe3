/*
 * Passes the config's demuxer forward and back byte limits to the player core as string options,
 * forward limit first.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DemuxerCacheCoroutine(
    val core: MpvPlayerCore,
    val config: MemoryConfig,
    val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        core.setOptionAsync("demuxer-max-bytes", config.demuxerMaxBytes.toString())
        core.setOptionAsync("demuxer-max-back-bytes", config.demuxerMaxBackBytes.toString())
    }
}
