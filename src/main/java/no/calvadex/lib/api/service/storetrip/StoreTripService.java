/*
 * Declares trip-storing calls as Kotlin suspend functions that take a Continuation last and return
 * Object as the value or the suspended marker. getVelleVo and refreshVelleVo share one result
 * type. Stored trips are read and deleted by id, and storeTrip sends a full trip search
 * description.
 */
package no.calvadex.lib.api.service.storetrip;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.api.operations.type.PublicTransportAdjustments;
import no.calvadex.lib.api.operations.type.Destinations;
import no.calvadex.lib.api.operations.type.StoreTripInput;
import no.calvadex.lib.api.operations.type.DirectMode;
import no.calvadex.lib.api.operations.type.TimeAdjustments;

import app.api.models.ApiResponse;

import app.graphql.StoreTripMutation;
import app.graphql.GetStoredTripQuery;
import app.graphql.VelleVoQuery;

public interface StoreTripService {

    @Nullable
    Object getVelleVo(@NotNull Continuation<? super ApiResponse<VelleVoQuery.Data>> continuation);

    /**
     * Resolves to the same VelleVoQuery.Data type as getVelleVo, so both can share one
     * result path.
     */
    @Nullable
    Object refreshVelleVo(@NotNull Continuation<? super ApiResponse<VelleVoQuery.Data>> continuation);

    /**
     * Resolves to a Boolean rather than an ApiResponse, unlike getStoredTrip, which takes the same
     * id argument.
     */
    @Nullable
    Object deleteStoredTrip(@NotNull String id, @NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object getStoredTrip(@NotNull String id, @NotNull Continuation<? super ApiResponse<GetStoredTripQuery.Data>> continuation);

    /**
     * publicTransportAdjustments is the only nullable argument; the DirectMode list uses extends,
     * so a list of any DirectMode subtype can be passed.
     */
    @Nullable
    Object storeTrip(@NotNull Destinations destinations, @NotNull List<? extends DirectMode> list, @Nullable PublicTransportAdjustments publicTransportAdjustments, @NotNull TimeAdjustments timeAdjustments, @NotNull StoreTripInput storeTripInput, @NotNull String tripSearchOrigin, @NotNull String searchArguments, @NotNull Continuation<? super ApiResponse<StoreTripMutation.Data>> continuation);
}
