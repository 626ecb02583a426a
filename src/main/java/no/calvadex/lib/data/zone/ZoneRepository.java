/*
 * Zone data contract: a suspending refresh and a zones-between-stops lookup, both returning
 * Outcome, plus synchronous getAllZones and getZoneById. Because getZoneById's return is non-null,
 * the implementation decides how an unknown id is handled.
 */
package no.calvadex.lib.data.zone;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import no.calvadex.lib.data.common.Outcome;

public interface ZoneRepository {
    @NotNull
    Object refreshZones(@NotNull Continuation<? super Outcome<Unit>> continuation);

    @NotNull
    List<ZoneWithMetadata> getAllZones();

    /**
     * The alternative origin stop ids may be null, while the origin and destination ids are
     * required.
     */
    @NotNull
    Object submitZoneRequest(@NotNull String originStopId, @NotNull String destinationStopId, @Nullable List<String> alternativeOriginStopIds, @NotNull Continuation<? super Outcome<ZonesBetween>> continuation);

    @NotNull
    ZoneWithMetadata getZoneById(@NotNull String id);
}
