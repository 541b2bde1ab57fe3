package unnamed;

/** A property write asked for off the main thread: the value to set. */
public final class PropertyRequest {
    public final String value;

    /**
     * Only the value is held; the property it targets is not kept here.
     */
    public PropertyRequest(String value) {
        this.value = value;
    }
}
