package unnamed

import kotlinx.coroutines.CoroutineScope

class DemuxerCacheCoroutine(
    val core: VideoOutputCore,
    val config: BufferConfig,
    val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Sets forward and back demuxer cache limits; mode is not consulted here.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        core.setOptionAsync("demuxer-max-bytes", config.maxBytes.toString())
        core.setOptionAsync("demuxer-max-back-bytes", config.maxBackBytes.toString())
    }
}
