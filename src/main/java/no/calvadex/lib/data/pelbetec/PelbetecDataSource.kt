/*
 * Contract for station lookups, rental creation and support chat URL retrieval, each call
 * suspending and returning its result inside an Outcome.
 */
package no.calvadex.lib.data.pelbetec

import app.pelbetec.PelbeTecRental
import app.pelbetec.PelbeTecStation
import location2.GeoPoint
import no.calvadex.lib.data.common.Outcome
import no.calvadex.lib.data.evehicle.model.Vendor

interface PelbetecDataSource {

    suspend fun getStations(vendors: List<Vendor>): Outcome<List<PelbeTecStation>>

    suspend fun getNearbyStations(location: GeoPoint, radius: Int, vendors: List<Vendor>): Outcome<List<PelbeTecStation>>

    /**
     * A success may carry null; PelbeTecRepository returns that when the response has no station
     * details.
     */
    suspend fun getPelbeTecStation(pelbeTecStationId: String, vendor: Vendor): Outcome<PelbeTecStation?>

    suspend fun createPelbeTecRental(stationId: String, vendor: Vendor, enableDiscount: Boolean): Outcome<PelbeTecRental>

    suspend fun getPelbeTecSupportChatURL(rentalId: String): Outcome<String>
}
