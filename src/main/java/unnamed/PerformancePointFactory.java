/*
 * Wraps the platform's PerformancePoint constructor, a width, height and frame rate triple
 * describing decoder capability.
 */
package unnamed;

import android.media.MediaCodecInfo;

/** Builds decoder performance points (API 29+). */
public final class PerformancePointFactory {
	private PerformancePointFactory() {
	}

	public static MediaCodecInfo.VideoCapabilities.PerformancePoint create(int width, int height, int frameRate) {
		return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
	}
}
