package unnamed;

/** Loads settings in a suspending step; the continuation carries its state across suspensions. */
public abstract class SettingsManager {
	/**
	 * The slots are untyped, so callers must pass values in exactly this positional order.
	 */
	public abstract Object load(Object context, Object name, Object value, Object cachedInteger, Object sharedPreferences, Object keyName, Object settings, Object config, Object map, Object state, Continuation continuation);
}
