package unnamed;

/**
 * Audio outputs whose support AudioCapabilityCheck answers: direct PCM output at 48 kHz, at
 * 192 kHz (high bitrate), and the device-specific check of CodecSupport.
 */
public enum AudioOutputType {
	/**
	 * Direct PCM output at 48 kHz; DIRECT_192K is the high-bitrate case.
	 */
	DIRECT_48K,
	DIRECT_192K,
	DEVICE
}
