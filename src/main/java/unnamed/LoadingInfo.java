/*
 * Immutable value holding startTime, speed and endTime copied from a LoadingInfoBuilder, with
 * equality and hashing over all three fields.
 */
package unnamed;

import java.util.Objects;

public final class LoadingInfo {
    public final long startTime;
    public final float speed;
    public final long endTime;

    public LoadingInfo(LoadingInfoBuilder builder) {
        this.startTime = builder.startTime;
        this.speed = builder.speed;
        this.endTime = builder.endTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadingInfo)) {
            return false;
        }
        LoadingInfo key = (LoadingInfo) obj;
        // Equal only when every field matches exactly, with speed compared by float ==; an object
        // of any other type is unequal.
        return this.startTime == key.startTime && this.speed == key.speed && this.endTime == key.endTime;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Long.valueOf(this.startTime), Float.valueOf(this.speed), Long.valueOf(this.endTime));
    }
}
