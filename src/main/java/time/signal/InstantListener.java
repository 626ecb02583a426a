package time.signal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Redeclaring equals and hashCode does not force implementations to override them; those that
 * don't keep identity equality from Object.
 */
public interface InstantListener {
    /**
     * Receives a time signal.
     */
    void onTimeSignal(@NonNull TimeSignal timeSignal);

    /**
     * Indicate whether the supplied object is equal to us.
     *
     * @param o Object to be compared for equality with us.
     *
     * @return The result of the equality comparison.
     */
    @Override
    boolean equals(@Nullable Object o);

    /**
     * Obtain the hash-code of us.
     *
     * @return The computed hash-code.
     */
    @Override
    int hashCode();
}
