package unnamed;

/** Kind of client that sends a log request. */
public enum ClientType {
    /**
     * UNKNOWN comes first, so its ordinal is 0.
     */
    UNKNOWN,
    ANDROID_FIREBASE
}
