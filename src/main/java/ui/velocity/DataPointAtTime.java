/*
 * Mutable pair of a long time and a float value, with copy, equality and a string form in the
 * style of a Kotlin data class. copyWithDefaults lets a caller replace only some fields, because
 * each set mask bit keeps the existing field. Both fields have public setters and hashCode reads
 * the current fields, so mutating an instance used as a hash key changes its hash.
 */
package ui.velocity;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A data point at a given point in time.
 *
 * @param time The time when a data point was sampled.
 * @param dataPoint The value of the data point at the given time.
 */
@StabilityInferred(parameters = 0)
public final class DataPointAtTime {
    public static final int stabilityFlags = 8;
    private long time;
    private float dataPoint;
    public DataPointAtTime(long time, float dataPoint) {
        super();
        this.time = time;
        this.dataPoint = dataPoint;
    }

    /**
     * Bit 0 of {@code mask} keeps the current time, bit 1 keeps the current data point.
     */
    public static DataPointAtTime copyWithDefaults(
            DataPointAtTime dataPoint,
            long time,
            float dataPointValue,
            int mask,
            Object marker
    ) {
        // Example: mask 2 on (100, 1.5f) with arguments 200 and 9f gives (200, 1.5f). Bit 0 is
        // clear, so the new time is used. Bit 1 is set, so the old value is kept.
        return dataPoint.copy(
                ((mask & 1) != 0 ? dataPoint.getTimeValue() : time),
                ((mask & 2) != 0 ? dataPoint.getDataPointValue() : dataPointValue)
        );
    }

    public final long getTime() {
        return time;
    }

    public final float getDataPoint() {
        return dataPoint;
    }

    /**
     * Always builds a new instance from the arguments alone and never reads the receiver's fields.
     */
    public final @NotNull DataPointAtTime copy(long time, float dataPoint) {
        return new DataPointAtTime(time, dataPoint);
    }

    /**
     * Reads the same field as getDataPoint. Equals, hashCode and toString go through this
     * accessor.
     */
    public final float getDataPointValue() {
        return this.dataPoint;
    }
    public final void setDataPoint(float dataPoint) {
        this.dataPoint = dataPoint;
    }

    public final long getTimeValue() {
        return this.time;
    }
    public final void setTime(long time) {
        this.time = time;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DataPointAtTime)) {
            return false;
        }

        DataPointAtTime that = (DataPointAtTime) o;
        if (this.getTimeValue() != that.getTimeValue()) {
            return false;
        } else {
            // Float.compare, unlike ==, treats NaN as equal to NaN and tells 0.0f apart from
            // -0.0f, which keeps equals consistent with floatToIntBits in hashCode.
            return Float.compare(this.getDataPointValue(), that.getDataPointValue()) == 0;
        }
    }

    @Override
    public int hashCode() {
        // Example: time 5 and value 0f give 31 * 5 + 0 = 155.
        int result = Long.hashCode(getTimeValue());
        result = 31 * result + Float.floatToIntBits(this.getDataPointValue());
        return result;
    }

    @Override
    public @NotNull String toString() {
        return "DataPointAtTime(time=" + getTimeValue() + ", dataPoint=" + getDataPointValue() + ")";
    }
}
