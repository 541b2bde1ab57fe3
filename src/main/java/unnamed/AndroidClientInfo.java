/*
 * Holds three device fields. Equality and hash compare all three by value, so two instances with
 * the same SDK level, model and manufacturer match as map keys.
 */
package unnamed;

/** Device fields sent with a log request. */
public final class AndroidClientInfo {
    /**
     * Boxed, so it may be null, and equals treats two nulls as equal.
     */
    public final Integer sdkVersion;
    public final String model;
    public final String manufacturer;

    public AndroidClientInfo(Integer sdkVersion, String model, String manufacturer) {
        this.sdkVersion = sdkVersion;
        this.model = model;
        this.manufacturer = manufacturer;
    }

    public boolean equals(Object o) {
        if (!(o instanceof AndroidClientInfo)) {
            return false;
        }
        AndroidClientInfo other = (AndroidClientInfo) o;
        return java.util.Objects.equals(sdkVersion, other.sdkVersion) && java.util.Objects.equals(model, other.model) && java.util.Objects.equals(manufacturer, other.manufacturer);
    }

    public int hashCode() {
        return java.util.Objects.hash(sdkVersion, model, manufacturer);
    }
}
