/*
 * Applies one option to an mpv player core: mode 0 sets a user-pinned option and records that pin,
 * while any other mode updates the display FPS override.
 */
package unnamed

import android.util.Log

class ApplyPinnedOption(
    val core: MpvPlayerCore,
    val key: String,
    val value: String,
    val mode: Int) {

    suspend operator fun invoke() {
        when (mode) {
            0 -> {
                core.setOption(key, value)
                Log.i("MpvPlayerCore", "$key pinned by the user's config: $value")
                if (key == "framedrop") {
                    core.framedropPinned = true
                } else {
                    core.userOptions.pinned = true
                }
            }

            else -> {
                // In this branch key itself is sent as the override value and stored on the core;
                // value only appears in the verbose log.
                core.setOption("display-fps-override", key)
                core.displayFpsOverride = key
                if (AppConfig.verboseLogging) {
                    Log.d(
                        "MpvPlayerCore",
                        "Updated display-fps-override=$key ($value)"
                    )
                }
            }
        }
    }
}
