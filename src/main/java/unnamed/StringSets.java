package unnamed;

import java.util.Set;

/** Fixed string sets used by the activity's background-work signals. */
public final class StringSets {
	/** Reasons that stop background downloads outright, rather than only slowing them. */
	public static final Set<String> BLOCKING_REASONS = Set.of("background_restricted", "standby_restricted");

	/**
	 * Holds constants only and is never instantiated.
	 */
	private StringSets() {
	}
}
