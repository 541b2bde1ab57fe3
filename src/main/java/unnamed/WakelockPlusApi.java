package unnamed;

/** The wakelock API that Dart calls through WakelockPlusApiSetup's channels. */
public interface WakelockPlusApi {
    /**
     * WakelockPlusPlugin throws IllegalStateException for both calls when no activity is attached.
     */
    void toggle(ToggleMessage message);

    IsEnabledMessage isEnabled();
}
