package unnamed;

import java.util.Objects;

public final class TimeSpanKey {
    public final long startTime;
    public final float speed;
    public final long endTime;

    public TimeSpanKey(TimeSpanSpec timeSpanSpec) {
        this.startTime = timeSpanSpec.startTime;
        this.speed = timeSpanSpec.speed;
        this.endTime = timeSpanSpec.endTime;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimeSpanKey)) {
            return false;
        }
        TimeSpanKey key = (TimeSpanKey) obj;
        return this.startTime == key.startTime && this.speed == key.speed && this.endTime == key.endTime;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Long.valueOf(this.startTime), Float.valueOf(this.speed), Long.valueOf(this.endTime));
    }
}
