package unnamed;

/** Channel whose calls about content sensitivity go to its handler. */
public class SensitivityChannel {
    /**
     * Null until assigned, so calls need a handler set first.
     */
    public OggSeeker handler;
}
