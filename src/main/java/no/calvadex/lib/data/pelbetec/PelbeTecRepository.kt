/*
 * Implements PelbetecDataSource by forwarding each call to one JourneyApi operation and converting
 * the GraphQL response data into app models through private mappers. Vendors are converted with
 * Vendor.toApiType on the way out and restored with Vendor.fromRawValue on the way back. Both
 * station-list paths and the single-station path end in asPelbeTecStation, so a change to station
 * fields is made in one place. Each result stays wrapped in Outcome, with conversion applied
 * through mapSuccess.
 */
package no.calvadex.lib.data.pelbetec

import app.pelbetec.PelbeTecRental
import app.pelbetec.PelbeTecStation
import app.fragments.PelbeTecStationFragment
import location2.GeoPoint
import app.graphql.PelbeTecStationDetailsQuery
import app.graphql.PelbeTecSupportChatURLQuery
import app.graphql.CreatePelbeTecRentalMutation
import app.graphql.NearbyPelbeTecStationsQuery
import app.journey.data.JourneyApi
import no.calvadex.lib.api.operations.type.LocationInput
import no.calvadex.lib.api.operations.type.StationIdentifierInput
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.mapSuccess
import no.calvadex.lib.data.evehicle.model.Vendor

internal class PelbeTecRepository(private val pelbeTecService: JourneyApi) : PelbetecDataSource {

    /**
     * searchJourneys yields NearbyPelbeTecStationsQuery data here, since toStations is defined
     * only on that type; vendors are converted in list order, and an empty vendor list is sent as
     * an empty list.
     */
    override suspend fun getStations(vendors: List<Vendor>): Outcome<List<PelbeTecStation>> {
        return pelbeTecService
            .searchJourneys(vendors.map { Vendor.toApiType(it) })
            .mapSuccess { data -> data.toStations() }
    }

    /**
     * The GeoPoint is split into a LocationInput of latitude and longitude, while radius is passed
     * on without any conversion or range check.
     */
    override suspend fun getNearbyStations(location: GeoPoint, radius: Int, vendors: List<Vendor>): Outcome<List<PelbeTecStation>> {
        return pelbeTecService
            .searchNearby(
                LocationInput(location.latitude, location.longitude),
                radius,
                vendors.map { Vendor.toApiType(it) }
            )
            .mapSuccess { data -> data.toNearbyStations() }
    }

    /**
     * Produces a successful Outcome holding null when the details response carries no station,
     * rather than a failure.
     */
    override suspend fun getPelbeTecStation(pelbeTecStationId: String, vendor: Vendor): Outcome<PelbeTecStation?> {
        return pelbeTecService
            .saveJourney(pelbeTecStationId, Vendor.toApiType(vendor))
            .mapSuccess { data -> data.mapToBikeStation() }
    }

    override suspend fun createPelbeTecRental(stationId: String, vendor: Vendor, enableDiscount: Boolean): Outcome<PelbeTecRental> {
        // Station id and vendor travel together as one StationIdentifierInput, while
        // enableDiscount goes to the call as a separate argument.
        val stationIdentifierInput = StationIdentifierInput(stationId, Vendor.toApiType(vendor))

        return pelbeTecService
            .updateJourneyProfile(stationIdentifierInput, enableDiscount)
            .mapSuccess { data -> data.mapToRental() }
    }

    override suspend fun getPelbeTecSupportChatURL(rentalId: String): Outcome<String> {
        return pelbeTecService
            .fetchStopPlace(rentalId)
            .mapSuccess { data -> data.extractSupportChatUrl() }
    }

    /**
     * Expects createPelbeTecRental to be present in the mutation data and hands its rental
     * fragment to PelbeTecRental.fromApi.
     */
    private fun CreatePelbeTecRentalMutation.Data.mapToRental(): PelbeTecRental {
        return PelbeTecRental.fromApi(
            this.createPelbeTecRental.pelbeTecRentalFragment
        )
    }

    /**
     * The elvis return turns a missing pelbeTecStationDetails into a null result instead of an
     * exception.
     */
    private fun PelbeTecStationDetailsQuery.Data.mapToBikeStation(): PelbeTecStation? {
        val fragment = this.pelbeTecStationDetails?.pelbeTecStationFragment ?: return null
        return fragment.asPelbeTecStation()
    }

    /**
     * Returns the url of rentalSupportUrl as it is, with no check of its form.
     */
    private fun PelbeTecSupportChatURLQuery.Data.extractSupportChatUrl(): String {
        return this.rentalSupportUrl.url
    }
}

/**
 * Keeps the response order, one station per element; an empty list maps to an empty list.
 */
private fun NearbyPelbeTecStationsQuery.Data.toNearbyStations(): List<PelbeTecStation> {
    return this.nearbyPelbeTecStations.map { it.pelbeTecStationFragment.asPelbeTecStation() }
}

/**
 * Reads the same nearbyPelbeTecStations field as toNearbyStations. getStations and
 * getNearbyStations therefore produce identical station lists for the same response.
 */
private fun NearbyPelbeTecStationsQuery.Data.toStations(): List<PelbeTecStation> {
    return this.nearbyPelbeTecStations.map { it.pelbeTecStationFragment.asPelbeTecStation() }
}

/**
 * Shared mapper for every station result. unlockPrice and overtimePrice are converted to Float. The
 * other price fields are copied as they are, and the vendor comes back through Vendor.fromRawValue.
 */
private fun PelbeTecStationFragment.asPelbeTecStation() =
    PelbeTecStation(
        id = id,
        vendor = Vendor.fromRawValue(vendor),
        name = name,
        location = GeoPoint(location.latitude, location.longitude),
        capacity = capacity,
        bikesAvailable = bikesAvailable,
        docksAvailable = docksAvailable,
        deepLinkUrl = deepLinkUrl,
        unlockPrice = price.unlockPrice.toFloat(),
        overtimePrice = price.overtimePrice.toFloat(),
        overtimeAfterMinutes = price.overtimeAfterMinutes,
        overtimeChargeInterval = price.overtimeChargeInterval,
        maxRentalTime = price.maxRentalTime
    )
