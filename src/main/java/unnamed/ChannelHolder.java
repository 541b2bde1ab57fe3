package unnamed;

/**
 * Holds, through a shared reference, the platform channel owner (a ContextHolder with the
 * "flutter/platform" channel) that system UI visibility changes are reported on.
 */
public final class ChannelHolder {
	/**
	 * The reference is fixed at construction.
	 */
	public final SharedRef owner;

	public ChannelHolder(SharedRef owner) {
		this.owner = owner;
	}
}
