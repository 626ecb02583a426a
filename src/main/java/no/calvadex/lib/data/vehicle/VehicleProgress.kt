/*
 * Models a vehicle's progress along a service journey as a sealed type: either Idle or an update
 * with position, progress state, quay, whether the vehicle is at the quay, and its stop index in
 * the journey. The update's companion factory copies fields from the API fragment, builds a
 * GeoPoint from latitude and longitude, and converts the status through ProgressState.
 */
package no.calvadex.lib.data.vehicle

import app.fragments.VehicleProgressFragment
import location2.GeoPoint

sealed class VehicleProgress {

    /**
     * Idle carries no data, so code that matches exhaustively on VehicleProgress has to handle it
     * next to updates.
     */
    object Idle : VehicleProgress()

    data class VehicleProgressUpdate(
        val id: String,
        val position: GeoPoint?,
        val status: ProgressState,
        val quayId: String,
        val atQuay: Boolean,
        val serviceJourneyId: String,
        val stopPositionInJourney: Int,
    ) : VehicleProgress() {
        companion object {
            fun fromApiModel(
                apiModel: VehicleProgressFragment,
            ): VehicleProgressUpdate {
                // Transform the response into domain specific model

                val id = apiModel.id
                // A GeoPoint is always built here, so updates made by this factory never have a
                // null position even though the field allows one.
                val position = GeoPoint(apiModel.latitude, apiModel.longitude)
                val status = ProgressState.fromValue(apiModel.status)
                val quayId = apiModel.quayId
                val atQuay = apiModel.atQuay
                val serviceJourneyId = apiModel.serviceJourneyId
                val stopPositionInJourney = apiModel.stopPositionInJourney

                return VehicleProgressUpdate(
                    id = id,
                    position = position,
                    status = status,
                    quayId = quayId,
                    atQuay = atQuay,
                    serviceJourneyId = serviceJourneyId,
                    stopPositionInJourney = stopPositionInJourney,
                )
            }
        }
    }
}
