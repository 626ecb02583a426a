/*
 * Implements TravelApi by building a generated GraphQL query from each call's arguments and
 * running it through the client's executeQuery, passing its ApiResponse back unchanged. The
 * methods keep no state and can be called in any order. Vehicle lookups wrap the id and vendor in
 * a VehicleIdentifierInput, while area queries wrap the latitude and longitude in a LocationInput.
 */
package travel.remote

import app.api.models.ApiResponse
import app.graphql.GetEVehicleLocationQuery
import app.graphql.GetEVehicleQuery
import app.graphql.MobilityZonesQuery
import app.graphql.NearbyEVehiclesQuery
import app.graphql.ParseVehicleCodeQuery
import app.graphql.ParseVehicleQRCodeQuery
import com.apollographql.apollo.api.Optional
import no.calvadex.lib.api.GraphqlClient
import no.calvadex.lib.api.executeQuery
import no.calvadex.lib.api.operations.type.LocationInput
import no.calvadex.lib.api.operations.type.RentalProductType2
import no.calvadex.lib.api.operations.type.VehicleIdentifierInput
import no.calvadex.lib.api.operations.type.Vendor2

internal class ApolloTravelApi(private val apolloClient: GraphqlClient) :
    TravelApi {

    override suspend fun parseVehicleQrCode(vehicleCode: String): ApiResponse<ParseVehicleQRCodeQuery.Data> {
        return apolloClient.executeQuery(ParseVehicleQRCodeQuery(vehicleCode))
    }

    /**
     * Unlike parseVehicleQrCode, this variant sends the vendor along with the code.
     */
    override suspend fun parseVehicleCodeV2(
        vehicleCode: String,
        vendor: Vendor2
    ): ApiResponse<ParseVehicleCodeQuery.Data> {
        return apolloClient.executeQuery(ParseVehicleCodeQuery(vehicleCode, vendor))
    }

    override suspend fun getNearbyEVehicles(
        vendors: List<Vendor2>,
        latitude: Double,
        longitude: Double,
        radius: Int,
        rentalProductTypes: List<RentalProductType2>
    ): ApiResponse<NearbyEVehiclesQuery.Data> {
        // Location and radius are optional query inputs, wrapped in Optional.Present so they are
        // always sent; vendors and product types are passed as given.
        return apolloClient.executeQuery(
            NearbyEVehiclesQuery(
                location = Optional.Present(
                    LocationInput(
                        latitude,
                        longitude
                    )
                ),
                radius = Optional.Present(radius),
                vendors = vendors,
                rentalProductTypes = rentalProductTypes
            )
        )
    }

    override suspend fun getMobilityZones(
        latitude: Double,
        longitude: Double,
        vendor: Vendor2,
        rentalProductType: RentalProductType2
    ): ApiResponse<MobilityZonesQuery.Data> {
        // This is the only request here that passes refetch = true; the other methods leave that
        // argument out.
        return apolloClient.executeQuery(
            query = MobilityZonesQuery(
                vendor,
                Optional.Present(LocationInput(latitude, longitude)),
                rentalProductType
            ), refetch = true
        )
    }

    override suspend fun getEVehicleLocation(
        id: String,
        vendor: Vendor2
    ): ApiResponse<GetEVehicleLocationQuery.GetEVehicleLocationData> {
        return apolloClient.executeQuery(GetEVehicleLocationQuery(VehicleIdentifierInput(id, vendor)))
    }

    /**
     * Uses the same identifier input as getEVehicleLocation but runs GetEVehicleQuery, whose
     * result type is Data instead of GetEVehicleLocationData.
     */
    override suspend fun getEVehicle(
        id: String,
        vendor: Vendor2
    ): ApiResponse<GetEVehicleQuery.Data> {
        return apolloClient.executeQuery(GetEVehicleQuery(VehicleIdentifierInput(id, vendor)))
    }
}
