/*
 * Adapts a TravelApi to the EVehicleRepository interface. Each public method converts the domain
 * Vendor and RentalProductType values to API types, makes one TravelApi call, and maps the
 * returned GraphQL data into domain models. Most methods do this through mapSuccess with a private
 * converter. getVehicleSpec and getVehicle instead branch on ApiResponse themselves: nested data
 * that may be absent goes through Outcome.ofNullable, and ErrorResult goes through toErrorResult.
 * The class keeps no state besides the injected service.
 */
package no.calvadex.lib.data.evehicle

import location2.GeoPoint
import app.api.models.ApiResponse
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.mapSuccess
import no.calvadex.lib.data.common.toErrorResult
import no.calvadex.lib.data.evehicle.model.EVehicle
import no.calvadex.lib.data.evehicle.model.EVehicleLite
import no.calvadex.lib.data.evehicle.model.EVehicleZone
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import app.parking.ParseVehicleCodeResponse
import app.graphql.MobilityZonesQuery
import app.graphql.NearbyEVehiclesQuery
import app.graphql.ParseVehicleCodeQuery
import app.graphql.ParseVehicleQRCodeQuery
import travel.remote.TravelApi

/**
 * The constructor parameter is stored in a private field in init, so every method shares the same
 * TravelApi instance.
 */
internal class EVehicleRepositoryImpl(eVehicleService: TravelApi) : EVehicleRepository {
    private val eVehicleService: TravelApi

    init {
        this.eVehicleService = eVehicleService
    }

    /**
     * Passes the whole query result to EVehicleZone.fromZoneList, which decides how the zones are
     * extracted.
     */
    private fun toMobilityZones(response: MobilityZonesQuery.Data): List<EVehicleZone> {
        return EVehicleZone.fromZoneList(response)
    }

    /**
     * Produces one EVehicleLite per nearbyVehicles_v3 entry, in response order, so an empty list
     * maps to an empty list.
     */
    private fun toNearbyEVehicles(response: NearbyEVehiclesQuery.Data): List<EVehicleLite> {
        return response.nearbyVehicles_v3.map {
            EVehicleLite.fromApiModel(it.eVehicleLiteFragment)
        }
    }

    /**
     * Reads the vendor-scoped parseVehicleCode_v2 result. It yields the same
     * ParseVehicleCodeResponse type as the QR-code converter, so callers see one shape from either
     * query.
     */
    private fun toParsedVehicle(response: ParseVehicleCodeQuery.Data): ParseVehicleCodeResponse {
        return ParseVehicleCodeResponse(
            id = response.parseVehicleCode_v2.id,
            vendor = Vendor.fromApiType(apiVendor = response.parseVehicleCode_v2.vendor)
        )
    }

    private fun toParsedVehicleV2(response: ParseVehicleQRCodeQuery.Data): ParseVehicleCodeResponse {
        val parsed = response.parseVehicleQRCode
        return ParseVehicleCodeResponse(
            id = parsed.id,
            vendor = Vendor.fromApiType(apiVendor = parsed.vendor)
        )
    }

    /**
     * Sends only the code with no vendor argument, and takes the vendor from the QR parse result.
     */
    public override suspend fun getVehicleInfo(
        vehicleCode: String,
    ): Outcome<ParseVehicleCodeResponse> {
        return this.eVehicleService.parseVehicleQrCode(vehicleCode = vehicleCode)
            .mapSuccess { toParsedVehicleV2(response = it) }
    }

    /**
     * The result is just the vehicle's location as a GeoPoint, built from the location fragment of
     * the details query.
     */
    public override suspend fun getVehicleSpec(
        eVehicleCode: String,
        vendor: Vendor,
    ): Outcome<GeoPoint> {
        val response = this.eVehicleService.getEVehicleLocation(
            eVehicleCode = eVehicleCode,
            vendor = Vendor.toApiType(vendor)
        )
        return when (response) {
            is ApiResponse.RetryContext -> {
                // Missing vehicle details, location fragment or location all give a null point.
                // Only ApiResponse.ErrorResult carries the remote error.
                val location = response.data.vehicleDetails?.eVehicleLocationFragment?.location
                val point = if (location != null)
                    GeoPoint(
                        latitude = location.latitude,
                        longitude = location.longitude
                    )
                else
                    null
                Outcome.ofNullable(point)
            }
            is ApiResponse.ErrorResult -> response.toErrorResult()
        }
    }

    /**
     * Queries mobility zones, not individual vehicles, around the given point, filtered by one
     * vendor and one product type converted to their API forms.
     */
    public override suspend fun getNearbyVehicles(
        latitude: Double,
        longitude: Double,
        vendor: Vendor,
        rentalProductType: RentalProductType,
    ): Outcome<List<EVehicleZone>> {
        return this.eVehicleService.getMobilityZones(
                latitude = latitude,
                longitude = longitude,
                vendor = Vendor.toApiType(vendor),
                vehicleType = RentalProductType.toApi(rentalProductType)
            ).mapSuccess { toMobilityZones(response = it) }
    }

    public override suspend fun getVehicle(
        eVehicleId: String,
        vendor: Vendor,
    ): Outcome<EVehicle> {
        val response = this.eVehicleService.getEVehicle(
            eVehicleId = eVehicleId,
            vendor = Vendor.toApiType(vendor)
        )
        return when (response) {
            is ApiResponse.RetryContext -> {
                // A null vehicleDetails_v2 or a missing priced fragment both leave vehicle null
                // before it reaches Outcome.ofNullable.
                val fragment = response.data.vehicleDetails_v2?.eVehicleFragmentWithDeepLinksAndPrice
                val vehicle = if (fragment != null) EVehicle.fromApiVehicle(apiModel = fragment) else null
                Outcome.ofNullable(vehicle)
            }
            is ApiResponse.ErrorResult -> response.toErrorResult()
        }
    }

    /**
     * Each vendor in the set and each product type in the list is converted individually. The
     * radius is forwarded unchanged, so its unit is whatever getNearbyEVehicles expects.
     */
    public override suspend fun getVehicles(
        vendors: Set<Vendor>,
        latitude: Double,
        longitude: Double,
        radius: Int,
        rentalProductTypes: List<RentalProductType>,
    ): Outcome<List<EVehicleLite>> {
        return this.eVehicleService.getNearbyEVehicles(
                vendors = vendors.map { Vendor.toApiType(it) },
                latitude = latitude,
                longitude = longitude,
                radius = radius,
                vehicleTypes = rentalProductTypes.map { RentalProductType.toApi(it) }
            ).mapSuccess { toNearbyEVehicles(response = it) }
    }

    /**
     * Parses a vehicle code scoped to a known vendor through parseVehicleCodeV2, then maps it with
     * toParsedVehicle rather than the QR-code converter.
     */
    public override suspend fun getVehicleAvailability(
        vehicleCode: String,
        vendor: Vendor,
    ): Outcome<ParseVehicleCodeResponse> {
        return this.eVehicleService.parseVehicleCodeV2(
                vehicleCode = vehicleCode,
                vendor = Vendor.toApiType(vendor)
            ).mapSuccess { toParsedVehicle(response = it) }
    }
}
