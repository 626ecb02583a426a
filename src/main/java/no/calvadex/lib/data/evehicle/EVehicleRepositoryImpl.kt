package no.calvadex.lib.data.evehicle

import geo.GeoPoint
import app.api.models.ApiResponse
import no.calvadex.lib.api.operations.type.Vendor2
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.common.mapSuccess
import no.calvadex.lib.data.evehicle.model.EVehicle
import no.calvadex.lib.data.evehicle.model.EVehicle2
import no.calvadex.lib.data.evehicle.model.EVehicleZoneInfo
import no.calvadex.lib.data.evehicle.model.Vendor
import no.calvadex.lib.data.vehiclerental.model.RentalProductType
import app.parking.ParseVehicleCodeResponse
import app.graphql.MobilityZonesQuery
import app.graphql.NearbyEVehiclesQuery
import app.graphql.ParseVehicleCodeQuery
import app.graphql.ParseVehicleQRCodeQuery
import travel.remote.TravelApi

/**
 * Each public call converts domain inputs to API types, makes one TravelApi request and maps the
 * reply into an Outcome.
 */
internal class EVehicleRepositoryImpl(eVehicleService: TravelApi) : EVehicleRepository {
    private val eVehicleService: TravelApi

    init {
        this.eVehicleService = eVehicleService
    }

    private fun toMobilityZones(response: MobilityZonesQuery.Data): List<EVehicleZoneInfo> {
        return EVehicleZoneInfo.fromMobilityZones(response)
    }

    private fun toNearbyEVehicles(response: NearbyEVehiclesQuery.Data): List<EVehicle2> {
        // One EVehicle2 per nearby vehicle, in response order; no nearby vehicles gives an empty
        // list.
        return response.nearbyVehicles.map {
            EVehicle2.fromLiteFragment(it.vehicleLiteFragment)
        }
    }

    /**
     * The caller passes a vendor to the request, yet the returned vendor is read from the
     * response.
     */
    private fun toParsedVehicle(response: ParseVehicleCodeQuery.Data): ParseVehicleCodeResponse {
        return ParseVehicleCodeResponse(
            availableVehicleId = response.parseVehicleCode.idValue,
            vendor = Vendor.fromApiVendor(apiVendor = response.parseVehicleCode.vendorValue)
        )
    }

    /**
     * A QR code is parsed without a vendor, so the vendor comes only from the parsed result.
     */
    private fun toParsedVehicleV2(response: ParseVehicleQRCodeQuery.ParseVehicleQRCodeData): ParseVehicleCodeResponse {
        val parsed = response.parseVehicleQRCodeValue
        return ParseVehicleCodeResponse(
            availableVehicleId = parsed.idValue,
            vendor = Vendor.fromApiVendor(apiVendor = parsed.vendorValue)
        )
    }

    public override suspend fun parseVehicleQrCode(
        vehicleCode: String,
    ): Outcome<ParseVehicleCodeResponse> {
        return mapSuccess(
            response = this.eVehicleService.parseVehicleQrCode(vehicleCode = vehicleCode),
            transform = { toParsedVehicleV2(response = it) }
        )
    }

    public override suspend fun getEVehicleLocation(
        eVehicleCode: String,
        vendor: Vendor,
    ): Outcome<GeoPoint> {
        val response = this.eVehicleService.getEVehicleLocation(
            eVehicleCode = eVehicleCode,
            vendor = Vendor.toApiVendor(vendor)
        )
        return when (response) {
            is ApiResponse.RetryContext -> {
                // Missing vehicle details, location fragment or location all give a null point.
                // Only ApiResponse.ErrorResult carries the remote error.
                val location = response.data.vehicleDetailsValue?.eVehicleLocationFragmentValue?.location
                val point = if (location != null)
                    GeoPoint(
                        latitude = location.latitude,
                        longitude = location.longitude
                    )
                else
                    null
                Outcome.ofNullable(point)
            }
            is ApiResponse.ErrorResult -> Outcome.Failure(response.errorCodeValue)
        }
    }

    public override suspend fun getMobilityZones(
        latitude: Double,
        longitude: Double,
        vendor: Vendor,
        rentalProductType: RentalProductType,
    ): Outcome<List<EVehicleZoneInfo>> {
        return mapSuccess(
            response = this.eVehicleService.getMobilityZones(
                latitude = latitude,
                longitude = longitude,
                vendor = Vendor2.fromRawValue(rawValue = vendor.rawValue),
                vehicleType = RentalProductType.toApiType(rentalProductType)
            ),
            transform = { toMobilityZones(response = it) }
        )
    }

    public override suspend fun getEVehicle(
        eVehicleId: String,
        vendor: Vendor,
    ): Outcome<EVehicle> {
        val response = this.eVehicleService.getEVehicle(
            eVehicleId = eVehicleId,
            vendor = Vendor.toApiVendor(vendor)
        )
        return when (response) {
            is ApiResponse.RetryContext -> {
                // A successful response without vehicle details or fragment gives a null vehicle,
                // which goes to Outcome.fromNullable instead of a service error.
                val fragment = response.data.vehicleDetails?.eVehicleFragment
                val vehicle = if (fragment != null) EVehicle.fromFragment(fragment = fragment) else null
                Outcome.ofNullable(vehicle)
            }
            is ApiResponse.ErrorResult -> Outcome.Failure(response.errorCodeValue)
        }
    }

    public override suspend fun getNearbyEVehicles(
        vendors: Set<Vendor>,
        latitude: Double,
        longitude: Double,
        radius: Int,
        rentalProductTypes: List<RentalProductType>,
    ): Outcome<List<EVehicle2>> {
        return mapSuccess(
            response = this.eVehicleService.getNearbyEVehicles(
                vendors = vendors.map { Vendor.toApiVendor(it) },
                latitude = latitude,
                longitude = longitude,
                radius = radius,
                vehicleTypes = rentalProductTypes.map { RentalProductType.toApiType(it) }
            ),
            transform = { toNearbyEVehicles(response = it) }
        )
    }

    public override suspend fun parseVehicleCode_v2(
        vehicleCode: String,
        vendor: Vendor,
    ): Outcome<ParseVehicleCodeResponse> {
        return mapSuccess(
            response = this.eVehicleService.parseVehicleCodeV2(
                vehicleCode = vehicleCode,
                vendor = Vendor.toApiVendor(vendor)
            ),
            transform = { toParsedVehicle(response = it) }
        )
    }
}
