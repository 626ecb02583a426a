/*
 * A serializable singleton. The constructor is private, so INSTANCE is the only instance the shown
 * code creates. Its serializer is built lazily and cached. equals treats any TravelTabHome as
 * equal and hashCode is a constant, which keeps the two consistent.
 */
package no.calvadex.app.feature.home;

import androidx.compose.runtime.internal.StabilityInferred;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Serializable
@StabilityInferred(parameters = 0)
public final class TravelTabHome {

    public static final int stable = 8;

    @NotNull
    public static final TravelTabHome INSTANCE = new TravelTabHome();

    /**
     * PUBLICATION mode lets concurrent first calls each run createSerializer, but only one result
     * is kept and returned from then on.
     */
    private static final Lazy<KSerializer<Object>> cachedSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

    private TravelTabHome() {}

    private static final KSerializer createSerializer() {
        // The serializer carries no fields: decoding yields INSTANCE, and the class's full name is
        // the serial name.
        return new ObjectSerializer<>("no.calvadex.app.feature.home.TravelTabHome", INSTANCE, new Annotation[0]);
    }

    private final KSerializer getCachedSerializer() {
        return cachedSerializer.getValue();
    }

    @NotNull
    public final KSerializer<TravelTabHome> serializer() {
        return getCachedSerializer();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TravelTabHome)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return -18843251;
    }

    @Override
    @NotNull
    public String toString() {
        return "TravelTabHome";
    }
}
