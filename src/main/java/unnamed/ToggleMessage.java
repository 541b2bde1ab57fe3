package unnamed;

/** Dart's toggle request: enable holds the screen on, false releases it. */
public final class ToggleMessage {
    /**
     * This is boxed and may be null. WakelockPlusPlugin treats null like false.
     */
    public final Boolean enable;

    public ToggleMessage(Boolean enable) {
        this.enable = enable;
    }

    @Override
    public String toString() {
        return "ToggleMessage(enable=" + enable + ")";
    }
}
