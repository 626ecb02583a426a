/*
 * Immutable value pairing an instant in Unix epoch milliseconds with an optional error estimate,
 * the TimeSignal it came from and the Ticks at which it was computed. The millisecond getters
 * return stored fields directly. The Duration and Instant getters build new objects on each call
 * and are marked for API 26. Equality and hashing cover all four fields.
 */
package time.signal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import j$.time.Duration;
import j$.time.Instant;
import j$.util.Objects;

import ticks.Ticks;

/**
 * An instant - date and time - computed from a {@link TimeSignal}.
 *
 * @see TimeSignal#computeInstant()
 */
public final class ComputedInstant {
    private final TimeSignal source;
    private final long instantUnixMillis;
    /**
     * Null means no error estimate is available, and getEstimatedError mirrors this by returning
     * null rather than a zero Duration.
     */
    @Nullable
    private final Long estimatedErrorUnixMillis;
    /**
     * Ticks are compared in equals, so two instants with the same millis but different ticks are
     * unequal.
     */
    private final Ticks ticks;

    public ComputedInstant(
            @NonNull TimeSignal originalTimeSignal,
            long instantUnixMillis,
            @Nullable Long estimatedErrorUnixMillis,
            @NonNull Ticks ticks
    ) {
        // Source and ticks are rejected with a NullPointerException when null, so equals, hashCode
        // and the getters can dereference them without checks. The millisecond values are stored
        // as given.
        this.source = Objects.requireNonNull(originalTimeSignal);
        this.instantUnixMillis = instantUnixMillis;
        this.estimatedErrorUnixMillis = estimatedErrorUnixMillis;
        this.ticks = Objects.requireNonNull(ticks);
    }

    @Nullable
    @RequiresApi(api = 26)
    public Duration getEstimatedError() {
        // For example, an estimate of 250 becomes Duration.ofMillis(250), which prints as PT0.25S.
        return estimatedErrorUnixMillis == null ? null : Duration.ofMillis(estimatedErrorUnixMillis);
    }

    @Nullable
    public Long getEstimatedErrorUnixMillis() {
        return estimatedErrorUnixMillis;
    }

    @NonNull
    @RequiresApi(api = 26)
    public Instant getInstant() {
        return Instant.ofEpochMilli(instantUnixMillis);
    }

    public long getInstantUnixMillis() {
        return instantUnixMillis;
    }

    @NonNull
    public TimeSignal getOriginalTimeSignal() {
        return source;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof final ComputedInstant that)) {
            return false;
        }

        // Error estimates are compared with Objects.equals, so two null estimates match, while
        // null and 0L do not.
        return
                instantUnixMillis == that.instantUnixMillis &&
                Objects.equals(estimatedErrorUnixMillis, that.estimatedErrorUnixMillis) &&
                source.equals(that.source) &&
                ticks.equals(that.ticks);
    }

    @NonNull
    public Ticks getTicks() {
        return ticks;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(source, instantUnixMillis, estimatedErrorUnixMillis, ticks);
    }

    @NonNull
    @Override
    public String toString() {
        return "ComputedInstant{" +
                "originalTimeSignal=" + source +
                ", instantUnixMillis=" + instantUnixMillis +
                ", estimatedErrorUnixMillis=" + estimatedErrorUnixMillis +
                ", ticks=" + ticks +
                '}';
    }
}
