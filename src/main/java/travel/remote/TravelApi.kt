/*
 * Declares the suspend calls for rental e-vehicles. They resolve a vehicle from a QR code or from
 * a code plus vendor, find vehicles of given vendors and types within a radius of a point, fetch
 * mobility zones for one vendor and vehicle type, and read one vehicle's location or details. Each
 * returns its GraphQL query data wrapped in ApiResponse, and callers handle success and error.
 */
package travel.remote

import app.api.models.ApiResponse
import app.graphql.GetEVehicleLocationQuery
import app.graphql.GetEVehicleQuery
import app.graphql.MobilityZonesQuery
import app.graphql.NearbyEVehiclesQuery
import app.graphql.ParseVehicleCodeQuery
import app.graphql.ParseVehicleQRCodeQuery
import no.calvadex.lib.api.operations.type.RentalProductType2
import no.calvadex.lib.api.operations.type.Vendor2

interface TravelApi {
    suspend fun parseVehicleQrCode(vehicleCode: String): ApiResponse<ParseVehicleQRCodeQuery.Data>

    suspend fun parseVehicleCodeV2(vehicleCode: String, vendor: Vendor2): ApiResponse<ParseVehicleCodeQuery.Data>

    suspend fun getNearbyEVehicles(
        vendors: List<Vendor2>,
        latitude: Double,
        longitude: Double,
        radius: Int,
        vehicleTypes: List<RentalProductType2>,
    ): ApiResponse<NearbyEVehiclesQuery.Data>

    suspend fun getMobilityZones(
        latitude: Double,
        longitude: Double,
        vendor: Vendor2,
        vehicleType: RentalProductType2,
    ): ApiResponse<MobilityZonesQuery.Data>

    suspend fun getEVehicleLocation(eVehicleCode: String, vendor: Vendor2): ApiResponse<GetEVehicleLocationQuery.GetEVehicleLocationData>

    suspend fun getEVehicle(eVehicleId: String, vendor: Vendor2): ApiResponse<GetEVehicleQuery.Data>
}
