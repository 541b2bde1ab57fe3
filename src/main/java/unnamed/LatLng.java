/*
 * Immutable coordinate pair that is validated on construction and compared by exact float equality
 * of both fields.
 */
package unnamed;

public final class LatLng implements MetadataEntry {
    public final float latitude;
    public final float longitude;

    public LatLng(float latitude, float longitude) {
        // Latitude must lie in [-90, 90] and longitude in [-180, 180], bounds inclusive; NaN fails
        // every comparison, so it is rejected too.
        ErrorReporter.check("Invalid latitude or longitude", latitude >= -90.0f && latitude <= 90.0f && longitude >= -180.0f && longitude <= 180.0f);
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && LatLng.class == obj.getClass()) {
            LatLng latLng = (LatLng) obj;
            if (this.latitude == latLng.latitude && this.longitude == latLng.longitude) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Computes 31 * (527 + latitude hash) + longitude hash, where 527 is 17 * 31.
        return Float.valueOf(this.longitude).hashCode() + ((Float.valueOf(this.latitude).hashCode() + 527) * 31);
    }

    public final String toString() {
        return "xyz: latitude=" + this.latitude + ", longitude=" + this.longitude;
    }
}
