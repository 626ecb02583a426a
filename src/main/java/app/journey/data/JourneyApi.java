/*
 * Declares journey data calls. Each takes a Continuation as its last argument and returns Object,
 * which is the calling shape of a Kotlin suspend function. The result is an ApiResponse wrapping
 * the Data of a query or mutation.
 */
package app.journey.data;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

import no.calvadex.lib.api.operations.type.LocationInput;
import no.calvadex.lib.api.operations.type.StationIdentifierInput;
import no.calvadex.lib.api.operations.type.Vendor2;

import app.api.models.ApiResponse;

import app.graphql.PelbeTecStationDetailsQuery;
import app.graphql.PelbeTecSupportChatURLQuery;
import app.graphql.CreatePelbeTecRentalMutation;
import app.graphql.NearbyPelbeTecStationsQuery;

public interface JourneyApi {

    /**
     * Takes only a vendor list and resolves to NearbyPelbeTecStationsQuery data, the same type
     * that searchNearby returns.
     */
    @NotNull
    Object searchJourneys(
        @NotNull List<? extends Vendor2> vendors,
        @NotNull Continuation<? super ApiResponse<NearbyPelbeTecStationsQuery.Data>> continuation
    );

    /**
     * Takes a rental id and resolves to PelbeTecSupportChatURLQuery data.
     */
    @NotNull
   Object fetchStopPlace(
       @NotNull String rentalId,
       @NotNull Continuation<? super ApiResponse<PelbeTecSupportChatURLQuery.Data>> continuation
    );

    /**
     * Takes station identifiers and an isActive flag, and resolves to CreatePelbeTecRentalMutation
     * data.
     */
    @NotNull
    Object updateJourneyProfile(
        @NotNull StationIdentifierInput stationIds,
        boolean isActive,
        @NotNull Continuation<? super ApiResponse<CreatePelbeTecRentalMutation.Data> > continuation
    );

    /**
     * Adds a LocationInput and an int distance to the vendor list; the interface sets no unit or
     * range for distance.
     */
    @NotNull
    Object searchNearby(
        @NotNull LocationInput location,
        int distance,
        @NotNull  List<? extends Vendor2 > vendors,
        @NotNull Continuation<? super ApiResponse<NearbyPelbeTecStationsQuery.Data> > continuation
    );

    /**
     * Takes a name and a single Vendor2, and resolves to PelbeTecStationDetailsQuery data.
     */
    @NotNull
    Object saveJourney(
        @NotNull String name,
        @NotNull Vendor2 vendor,
        @NotNull Continuation<? super ApiResponse<PelbeTecStationDetailsQuery.Data>> continuation
    );
}
