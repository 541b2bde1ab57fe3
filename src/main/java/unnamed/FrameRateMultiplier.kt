/*
 * Picks a playback frame-rate multiplier from mpv properties: 0.8 when ivtc-active is "yes", 2.0
 * when deinterlacing is active or the filter rate is about double the container rate, otherwise
 * 1.0.
 */
package unnamed

class FrameRateMultiplier(private val player: MpvPlayerCore) {
    suspend fun multiplier(): Float {
        val fps = player.getPropertyString("container-fps")?.toDoubleOrNull() ?: 0.0
        val vfFps = player.getPropertyString("estimated-vf-fps")?.toDoubleOrNull()
        val deinterlace = player.getPropertyString("deinterlace-active") == "yes"
        val ivtc = player.getPropertyString("ivtc-active") == "yes"
        return when {
            ivtc -> 0.8f
            deinterlace -> 2.0f
            // Missing or non-positive rates give 1.0, which also keeps the division below from
            // using zero.
            fps <= 0.0 || vfFps == null || vfFps <= 0.0 -> 1.0f
            else -> {
                // A filter output rate of about twice the container rate means frames are doubled
                val ratio = vfFps / fps
                when {
                    // For example, 59.94 / 29.97 = 2.0 falls inside the open band from 1.7 to 2.3.
                    ratio > 1.7 && ratio < 2.3 -> 2.0f
                    else -> 1.0f
                }
            }
        }
    }
}
