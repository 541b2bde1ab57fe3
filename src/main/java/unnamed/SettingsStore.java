package unnamed;

/** Part of the state that SettingsManager.load keeps across suspensions. */
public final class SettingsStore {
}
