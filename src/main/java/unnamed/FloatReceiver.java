package unnamed;

/** Takes a float value. */
public interface FloatReceiver {
    /**
     * One value per call; no range is enforced here.
     */
    void applyValue(float value);
}
